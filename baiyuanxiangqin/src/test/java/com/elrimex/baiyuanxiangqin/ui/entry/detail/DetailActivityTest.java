package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.content.Intent;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void profileLikeRemindAndBlock() throws Exception {
        int other = SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("nickName", "小雨");
        API.buildRequest(params, "user/edituser").execute().close();
        SignedInUser.signUp();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra("data", other).putExtra("mode", 1).putExtra("user_type", 2)).setup().get();
        TextView name = activity.findViewById(R.id.tv_name), like = activity.findViewById(R.id.tv_like);
        SignedInUser.await(() -> name.length() > 0);
        assertEquals("小雨", name.getText().toString());
        like.performClick();
        SignedInUser.await(() -> like.getText().toString().equals("已喜欢"));
        activity.findViewById(R.id.tv_block).performClick();
        SignedInUser.await(activity::isFinishing);
        String body = API.buildRequest(API.getUserParams(), "user/blacklist").execute().body().string();
        assertTrue(body.contains("\"nickName\":\"小雨\""));
    }
}
