/*
 * Robolectric tests of the one-to-one chat screen against the test server. Each test registers two
 * accounts, fills in and stores one as the local user, starts the app from the splash screen, and
 * opens a chat with the other through NimUIKit. One test sends a message and checks that the chat
 * count becomes 1 both on the server and in the local Realm User. The other taps the avatar and
 * checks that the profile screen opens for the other user.
 */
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

import static com.elrimex.baiyuanxiangqin.ui.entry.Accounts.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageSendReceiverTest {

    /**
     * store loads the full user record into Realm before the splash screen runs, so the app starts
     * signed in; each next call takes the Activity that the previous screen started.
     */
    private P2PChatActivity chat(int uid, String account) throws Exception {
        store(uid);
        Robolectric.buildActivity(SplashActivity.class).setup();
        NimUIKit.startP2PSession(next(MainActivity.class), account);
        return next(P2PChatActivity.class);
    }

    /**
     * Walks the chat layout by position: content root, its first child, then the child at index.
     * The tests use index 0 for the avatar row and index 2 for the input row, which holds the text
     * field first and the send button second.
     */
    private static ViewGroup part(P2PChatActivity chat, int index) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void firstMessageOfNonVipCountsOnServer() throws Exception {
        int other = SignedInUser.register(newTel()), me = complete(newTel());
        P2PChatActivity chat = chat(me, "u" + other);
        ((EditText) part(chat, 2).getChildAt(0)).setText("你好");
        part(chat, 2).getChildAt(1).performClick();
        // Waits for the local count first, so the server check below runs only after the send's
        // answer has landed.
        SignedInUser.await(() -> App.realm.where(User.class).findFirst().getChatCount() == 1);
        assertEquals(1, post(me, "user/userinfo").getIntValue("chatCount"));
        assertEquals(1, App.realm.where(User.class).findFirst().getChatCount());
    }

    @Test
    public void avatarTapOpensThatUsersProfile() throws Exception {
        int other = SignedInUser.register(newTel()), me = complete(newTel());
        P2PChatActivity chat = chat(me, "u" + other);
        part(chat, 0).getChildAt(0).performClick();
        DetailActivity detail = next(DetailActivity.class);
        // The profile Intent carries the other user's id under BUNDLE_DATA and mode 1 under
        // BUNDLE_MODE.
        assertEquals(other, detail.getIntent().getIntExtra(Config.BUNDLE_DATA, 0));
        assertEquals(1, detail.getIntent().getIntExtra(Config.BUNDLE_MODE, 0));
    }
}
