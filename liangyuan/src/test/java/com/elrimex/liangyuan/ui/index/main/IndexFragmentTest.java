package com.elrimex.liangyuan.ui.index.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.Others;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    static BaseFragmentActivity open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("fragmentName", fragment.getName());
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void registeredUsersAppearAndALikeReachesTheServer() throws Exception {
        int me = Others.signedIn("13900000101");
        int anna = Others.register("13900000102", "安娜");
        Others.register("13900000103", "贝拉");

        BaseFragmentActivity activity = open(IndexFragment.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Server.until(() -> list.getAdapter().getItemCount() >= 2);
        List<SimpleUser> users = ((com.chad.library.adapter.base.BaseQuickAdapter<SimpleUser, ?>) list.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < users.size(); i++) if (users.get(i).getId() == anna) position = i;
        assertEquals("安娜", ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString());

        row(list, position).findViewById(R.id.ll_like).performClick();
        TextView like = row(list, position).findViewById(R.id.tv_like);
        Server.until(() -> "已喜欢".equals(like.getText().toString()));
        JSONObject seen = (JSONObject) Others.call(me, "index/userview", "vuid", String.valueOf(anna));
        assertEquals(1, seen.getIntValue("likeStatus"));
    }
}
