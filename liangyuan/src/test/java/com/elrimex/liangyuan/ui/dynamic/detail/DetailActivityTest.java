/*
 * Publishes a dynamic through the API, finds it at the top of the feed, opens its detail and
 * deletes it from the action menu. It then hands the detail's result back to the feed and checks
 * three things: the entry is gone from the list, the server's view of it returns an empty info,
 * and reopening the detail by id shows exactly one deleted-item toast.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void deletingOwnDynamicTakesItFromTheFeedAndTheServer() throws Exception {
        int me = signedIn("13900000403");
        call(me, "index/userdynamic", "imgs", "", "content", "要删的");
        // Takes the tp_id of the first entry on page 1, the same entry the feed is expected to
        // show in its first row.
        int tpid = ((JSONObject) call(me, "dynamic/dynamiclist", "page", "1")).getJSONArray("dynamic").getObject(0, SimpleDynamic.class).getTp_id();
        BaseFragmentActivity feed = host(DynamicFragment.class);
        RecyclerView list = feed.findViewById(R.id.rv_list);
        Server.until(() -> list.getAdapter().getItemCount() > 0 && "要删的".equals(text(row(list, 0), R.id.tv_content)));
        row(list, 0).performClick();
        DetailActivity detail = open(DetailActivity.class, started(feed));
        Server.until(() -> "要删的".equals(text(detail.findViewById(R.id.rv_list), R.id.tv_content)));
        detail.findViewById(R.id.iv_action).performClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with the first item, since the shadow popup is
        // never clicked on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Server.until(detail::isFinishing);

        // Robolectric does not pass results between activities by itself, so the detail's result
        // code and intent are delivered to the feed by hand.
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        for (Object left : items(list)) assertNotEquals(tpid, ((SimpleDynamic) left).getTp_id());
        assertEquals("", call(me, "dynamic/dynamicview", "tpid", String.valueOf(tpid)));
        ShadowToast.reset();
        open(DetailActivity.class, new Intent(feed, DetailActivity.class).putExtra("data", tpid));
        Server.until(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Lets any late answers land before counting, so a second toast would be caught.
        Server.settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
