package com.elrimex.liangyuan.ui.entry.detail;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.event.LikeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private final List<Boolean> likes = new ArrayList<>();

    static DetailActivity profile(int uid, int mode) {
        return open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("data", uid).putExtra("mode", mode).putExtra("user_type", 2).putExtra("position", 3));
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        likes.add(event.isLike());
    }

    @Test
    public void profileLikesRemindsAndBlocksOnTheServer() throws Exception {
        int me = signedIn("13900000301");
        int anna = register("13900000302", "安娜");
        DetailActivity detail = profile(anna, 1);
        Server.until(() -> "安娜".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));

        detail.findViewById(R.id.tv_like).performClick();
        Server.until(() -> "已喜欢".equals(text(detail.getWindow().getDecorView(), R.id.tv_like)));
        detail.findViewById(R.id.tv_remind).performClick();
        Server.until(() -> "取消提醒".equals(text(detail.getWindow().getDecorView(), R.id.tv_remind)));
        JSONObject seen = (JSONObject) call(me, "index/userview", "vuid", String.valueOf(anna));
        assertEquals(1, seen.getIntValue("likeStatus"));
        assertEquals(1, seen.getIntValue("onlineStatus"));

        detail.findViewById(R.id.action_bar_right_text).performClick();
        Server.until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        for (Object u : (JSONArray) call(me, "index/homeindex", "page", "1"))
            assertTrue(((JSONObject) u).getIntValue("id") != anna);
    }

    @Test
    public void fromTheCardStackALikeGoesBackToTheStack() throws Exception {
        int me = signedIn("13900000303");
        int bella = register("13900000304", "贝拉");
        EventBus.getDefault().register(this);
        DetailActivity detail = profile(bella, 0);
        detail.findViewById(R.id.tv_dislike).performClick();
        EventBus.getDefault().unregister(this);

        assertEquals("[false]", likes.toString());
        assertTrue(detail.isFinishing());
        assertEquals(0, ((JSONObject) call(me, "index/userview", "vuid", String.valueOf(bella))).getIntValue("likeStatus"));
    }

    @Test
    public void contactNotLeftIsSaid() throws Exception {
        signedIn("13900000305");
        int cara = register("13900000306", "卡拉");
        DetailActivity detail = profile(cara, 1);
        detail.findViewById(R.id.tv_contact).performClick();
        Server.until(() -> "对方未留联系方式".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownUserShowsTheServersWord() throws Exception {
        signedIn("13900000307");
        profile(999999, 1);
        Server.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
