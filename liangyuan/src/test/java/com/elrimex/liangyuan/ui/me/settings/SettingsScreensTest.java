/*
 * Covers the settings screens: logout, the block list, the user's own greeting, account removal
 * and the about page. Each test signs in with its own phone number, except the greeting test,
 * which works on the realm alone.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Dzhsz;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.black.BlackActivity;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.me.unregister.UnregisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void logoutAfterConfirmingForgetsTheUserAndGoesToSplash() throws Exception {
        Me.signIn("13800000615");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The version text is fixed here and must follow the app's version.
        assertEquals("当前版本 3.0.7", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm button posted to the main looper before the realm and the next
        // screen are checked.
        ShadowLooper.idleMainLooper();
        assertNull(App.realm.where(User.class).findFirst());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blackListShowsBothBlockedAndRemovingOneLeavesOne() throws Exception {
        // The two targets sign up first, and then a third account signs in to block them.
        int first = Server.signUp("13800000611"), second = Server.signUp("13800000612");
        Me.signIn("13800000613");
        Me.call("index/blackuser", "buid", first, "type", 1);
        Me.call("index/blackuser", "buid", second, "type", 1);
        RecyclerView list = Robolectric.setupActivity(BlackActivity.class).findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(list) == 2);

        // Measuring and laying out the list creates its child views; without this, getChildAt(0)
        // gives null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        Server.until(() -> Me.rows(list) == 1);
        // The first page of the server's block list must also shrink to one.
        assertEquals(1, Me.call("user/blacklist", "page", 1).getJSONArray("info").size());
    }

    @Test
    public void ownGreetingIsStored() {
        // There is no sign-in here: the greeting is kept in the realm, and saving finishes the
        // screen without any wait for the server.
        DzhszActivity activity = Robolectric.setupActivity(DzhszActivity.class);
        ((Switch) activity.findViewById(R.id.sw_xtdf)).setChecked(false);
        ((EditText) activity.findViewById(R.id.et_content)).setText("你好，认识一下");
        activity.findViewById(R.id.bt_save).performClick();
        assertTrue(activity.isFinishing());
        // getDzhsz is read from the activity, while the content is read back from the realm.
        assertFalse(activity.getDzhsz().isXtdf());
        assertEquals("你好，认识一下", App.realm.where(Dzhsz.class).findFirst().getContent());
    }

    @Test
    public void unregisterRemovesTheAccountAndAnswersOk() throws Exception {
        Me.signIn("13800000614");
        UnregisterActivity activity = Robolectric.setupActivity(UnregisterActivity.class);
        ((RadioGroup) activity.findViewById(R.id.rg_reason)).check(2);
        activity.findViewById(R.id.bt_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The removed account's calls are refused with the same 请先登录 message that a missing
        // sign-in gets in MePresenterTest.
        assertEquals("请先登录", Me.call("user/userinfo").getString("msg"));
    }

    @Test
    public void aboutShowsTheServiceSettings() throws Exception {
        Me.signIn("13800000661");
        // Settings is changed in the realm before the about screen opens, so the screen must read
        // the name from there.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setServiceName("良缘婚恋"));
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("良缘婚恋", ((TextView) about.findViewById(R.id.tv_company)).getText().toString());
        about.findViewById(R.id.ll_star).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the star entry must start no activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
