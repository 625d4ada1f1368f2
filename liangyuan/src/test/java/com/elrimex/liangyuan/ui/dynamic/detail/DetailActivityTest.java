package com.elrimex.liangyuan.ui.dynamic.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** The feed with the signed-in user's one dynamic, and that dynamic's detail opened from it. */
    static DetailActivity fromFeed(BaseFragmentActivity feed, String content) throws Exception {
        RecyclerView list = feed.findViewById(R.id.rv_list);
        Server.until(() -> list.getAdapter().getItemCount() > 0 && content.equals(text(row(list, 0), R.id.tv_content)));
        row(list, 0).performClick();
        DetailActivity detail = open(DetailActivity.class, started(feed));
        Server.until(() -> content.equals(text(detail.findViewById(R.id.rv_list), R.id.tv_content)));
        return detail;
    }

    /** The newest dynamic on the server as that user sees it. */
    static int newest(int uid) throws Exception {
        JSONArray dynamics = (JSONArray) ((JSONObject) call(uid, "dynamic/dynamiclist", "page", "1")).get("dynamic");
        return dynamics.getJSONObject(0).getIntValue("tp_id");
    }

    @Test
    public void likesAndRepliesReachTheServer() throws Exception {
        int me = signedIn("13900000401");
        int anna = register("13900000402", "安娜");
        call(anna, "index/userdynamic", "imgs", "", "content", "春天来了");
        int tpid = newest(me);
        call(anna, "dynamic/dynamicguest", "tpid", String.valueOf(tpid), "content", "欢迎");
        DetailActivity detail = fromFeed(host(DynamicFragment.class), "春天来了");
        RecyclerView list = detail.findViewById(R.id.rv_list);

        list.findViewById(R.id.iv_like).performClick();
        Server.until(() -> "1".equals(text(row(list, 0), R.id.tv_like)));
        assertEquals(1, ((JSONObject) call(me, "dynamic/dynamicview", "tpid", String.valueOf(tpid))).getIntValue("islike"));

        Server.until(() -> items(list).size() == 1);
        row(list, 1).performClick();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("谢谢");
        detail.findViewById(R.id.tv_comment_send).performClick();
        Server.until(() -> items(list).size() == 2);
        List<Comment> comments = items(list);
        assertEquals("谢谢", comments.get(0).getContent());
        assertEquals("回复 安娜：谢谢", text(row(list, 1), R.id.tv_content));
    }

    @Test
    public void deletingOwnDynamicTakesItFromTheFeedAndTheServer() throws Exception {
        int me = signedIn("13900000403");
        call(me, "index/userdynamic", "imgs", "", "content", "要删的");
        int tpid = newest(me);
        BaseFragmentActivity feed = host(DynamicFragment.class);
        DetailActivity detail = fromFeed(feed, "要删的");
        detail.findViewById(R.id.iv_action).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem delete = menu.getMenu().getItem(0);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        Server.until(detail::isFinishing);

        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        RecyclerView list = feed.findViewById(R.id.rv_list);
        List<SimpleDynamic> left = items(list);
        assertTrue(left.isEmpty() || left.get(0).getTp_id() != tpid);
        assertEquals("", call(me, "dynamic/dynamicview", "tpid", String.valueOf(tpid)));
    }

    @Test
    public void aDeletedDynamicIsSaidToBeDeleted() throws Exception {
        signedIn("13900000405");
        open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("data", 987654));
        Server.until(() -> ShadowToast.showedToast("该动态已删除"));
    }
}
