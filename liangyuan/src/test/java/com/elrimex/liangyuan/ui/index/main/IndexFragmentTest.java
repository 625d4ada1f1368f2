package com.elrimex.liangyuan.ui.index.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void registeredUsersAppearAndALikeReachesTheServer() throws Exception {
        int me = signedIn("13900000101");
        int anna = register("13900000102", "安娜");
        register("13900000103", "贝拉");

        BaseFragmentActivity activity = host(IndexFragment.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Server.until(() -> list.getAdapter().getItemCount() >= 2);
        List<SimpleUser> users = items(list);
        int position = -1;
        for (int i = 0; i < users.size(); i++) if (users.get(i).getId() == anna) position = i;
        assertEquals("安娜", text(row(list, position), R.id.tv_name));

        row(list, position).findViewById(R.id.ll_like).performClick();
        View liked = row(list, position);
        Server.until(() -> "已喜欢".equals(text(liked, R.id.tv_like)));
        JSONObject seen = (JSONObject) call(me, "index/userview", "vuid", String.valueOf(anna));
        assertEquals(1, seen.getIntValue("likeStatus"));
    }
}
