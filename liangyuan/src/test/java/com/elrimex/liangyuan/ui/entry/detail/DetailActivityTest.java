package com.elrimex.liangyuan.ui.entry.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void profileLikesRemindsAndBlocksOnTheServer() throws Exception {
        int me = signedIn("13900000301");
        int anna = register("13900000302", "安娜");
        DetailActivity detail = open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("data", anna).putExtra("mode", 1).putExtra("position", 3));
        View root = detail.getWindow().getDecorView();
        Server.until(() -> "安娜".equals(text(root, R.id.tv_name)));
        detail.findViewById(R.id.tv_like).performClick();
        Server.until(() -> "已喜欢".equals(text(root, R.id.tv_like)));
        detail.findViewById(R.id.tv_remind).performClick();
        Server.until(() -> "取消提醒".equals(text(root, R.id.tv_remind)));
        JSONObject seen = (JSONObject) call(me, "index/userview", "vuid", String.valueOf(anna));
        assertEquals(1, seen.getIntValue("likeStatus") * seen.getIntValue("onlineStatus"));

        detail.findViewById(R.id.action_bar_right_text).performClick();
        Server.until(detail::isFinishing);
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        assertEquals("[]", call(me, "index/homeindex", "suid", String.valueOf(anna)).toString());
    }
}
