package com.elrimex.baiyuanxiangqin;

import android.view.ViewGroup;
import android.widget.EditText;

import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.splash.SplashActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.stub.P2PChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.elrimex.baiyuanxiangqin.ui.entry.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Chat screen broadcasts reaching the receiver App registers: the chat count and the avatar tap. */
@RunWith(RobolectricTestRunner.class)
public class MessageSendReceiverTest {

    /** Signs the account in through the app's start and opens a chat with the other account. */
    private P2PChatActivity chat(int uid, String account) throws Exception {
        store(uid);
        Robolectric.buildActivity(SplashActivity.class).setup();
        NimUIKit.startP2PSession(next(MainActivity.class), account);
        return next(P2PChatActivity.class);
    }

    private static P2PChatActivity open(P2PChatActivity from, String account) throws Exception {
        NimUIKit.startP2PSession(from, account);
        return next(P2PChatActivity.class);
    }

    /** The chat screen's header (avatar first) or its input bar (text, send). */
    private static ViewGroup part(P2PChatActivity chat, int index) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static void send(P2PChatActivity chat, String text) throws Exception {
        ((EditText) part(chat, 2).getChildAt(0)).setText(text);
        part(chat, 2).getChildAt(1).performClick();
        settle();
    }

    /** Lets a request that may have been sent come back. */
    private static void settle() throws Exception {
        int[] rounds = {0};
        SignedInUser.await(() -> ++rounds[0] > 20);
    }

    private static int serverCount(int uid) throws Exception {
        return post(uid, "user/userinfo").getIntValue("chatCount");
    }

    @Test
    public void firstMessageOfNonVipCountsOnServer() throws Exception {
        int other = SignedInUser.register(newTel()), me = complete(newTel());
        P2PChatActivity chat = chat(me, "u" + other);
        send(chat, "你好");
        assertEquals(1, serverCount(me));
        assertEquals(1, App.realm.where(User.class).findFirst().getChatCount());
        send(chat, "在吗");
        assertEquals(1, serverCount(me));

        send(open(chat, "kefu1"), "客服你好");
        assertEquals(1, serverCount(me));
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, "{\"id\":" + me + ",\"vip\":1}"));
        send(open(chat, "u" + SignedInUser.register(newTel())), "你好");
        assertEquals(1, serverCount(me));
    }

    @Test
    public void avatarTapOpensThatUsersProfile() throws Exception {
        int other = SignedInUser.register(newTel()), me = complete(newTel());
        P2PChatActivity chat = chat(me, "u" + other);
        part(chat, 0).getChildAt(0).performClick();
        DetailActivity detail = next(DetailActivity.class);
        assertEquals(other, detail.getIntent().getIntExtra(Config.BUNDLE_DATA, 0));
        assertEquals(1, detail.getIntent().getIntExtra(Config.BUNDLE_MODE, 0));

        part(open(chat, "kefu2"), 0).getChildAt(0).performClick();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
