/*
 * Drives the sign-up, sign-in, password reset and input checks against StandInServer, with static
 * helpers that other tests can reuse. reset runs before each test: it settles earlier answers,
 * starts the server, removes stored users and re-enables clicks. enter goes from the splash to
 * InputActivity with a phone number and returns the intent for the next screen. The tests open
 * that intent as SignupActivity for a new number, or as SigninActivity for one prepared by
 * complete.
 */
package com.elrimex.liangyuan.ui.entry;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.ui.entry.signin.SigninActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.util.M;
import com.elrimex.stubs.server.StandInServer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    public static void reset() throws Exception {
        // Settles first, so answers from a previous test cannot land after this test's setup.
        Server.settle();
        StandInServer.start();
        // Without a stored user the splash shows its entry layout instead of going on by itself.
        App.realm.executeTransaction(realm -> realm.delete(User.class));
        Server.resetClicks();
    }

    public static SplashActivity splash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Returns only once the entry layout is visible, so its buttons can be clicked.
        Server.until(() -> splash.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE);
        return splash;
    }

    public static Intent started(Activity activity) throws InterruptedException {
        Server.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // Permission request intents, which Robolectric records as started activities, are
            // consumed and skipped so the helper returns the next real screen.
            boolean permissions = next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction());
            if (permissions) shadowOf(activity).getNextStartedActivity();
            return next != null && !permissions;
        });
        // Takes the intent that until has just seen, removing it from the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails here when the intent points at a different screen, before anything is built from
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent enter(String tel) throws InterruptedException {
        SplashActivity splash = splash();
        splash.findViewById(R.id.bt_signup).performClick();
        InputActivity input = open(InputActivity.class, started(splash));
        type(input, R.id.et_phone, tel);
        input.findViewById(R.id.bt_next).performClick();
        return started(input);
    }

    static Uri photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    public static int complete(String tel, int gender) throws Exception {
        int uid = Server.signUp(tel);
        // Fills in the profile through the API: uid 57, for example, gets nickname 用户57, along
        // with the given gender, age 26, one photo and one dynamic.
        Me.call("user/edituser", "nickName", "用户" + uid, "gender", gender, "age", 26);
        Me.call("index/userphoto", "img", "http://api.matchmaker.example/two/img/a.jpg");
        Me.call("index/userdynamic", "content", "你好");
        // The stored user is removed again so the test must sign in through the screens.
        App.realm.executeTransaction(realm -> realm.delete(User.class));
        return uid;
    }

    @Test
    public void newUserSignsUpAddsPhotosAndLandsOnMain() throws Exception {
        String tel = "13800000901";
        // A number that has never been registered leads from InputActivity to SignupActivity.
        SignupActivity signup = open(SignupActivity.class, enter(tel));
        signup.findViewById(R.id.tv_send).performClick();
        // The code is read back only after the sent toast confirms the request went out.
        Server.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(signup, R.id.et_code, StandInServer.lastCode(tel));
        type(signup, R.id.et_password, "secret1");
        signup.findViewById(R.id.bt_commit).performClick();
        // ll_profile turning visible shows the account step passed and the profile step is open.
        Server.until(() -> signup.findViewById(R.id.ll_profile).getVisibility() == View.VISIBLE);

        type(signup, R.id.et_nickname, "小雨");
        ((RadioButton) signup.findViewById(R.id.rb_female)).setChecked(true);
        signup.findViewById(R.id.bt_photo).performClick();
        // The photo button starts a gallery pick; the result is delivered by hand as ClipData
        // holding one generated image.
        Intent gallery = started(signup);
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", photo("a.jpg")));
        shadowOf(signup).receiveResult(gallery, Activity.RESULT_OK, result);

        // Once the photo is taken, signup itself starts PublishActivity in MODE_OTHER.
        Intent first = started(signup);
        assertEquals(PublishActivity.MODE_OTHER, first.getIntExtra("mode", 0));
        PublishActivity publish = open(PublishActivity.class, first);
        publish.findViewById(R.id.action_bar_right_text).performClick();
        MainActivity main = open(MainActivity.class, started(publish));

        User user = App.realm.where(User.class).findFirst();
        // Gender 2 matches rb_female having been checked, and the dynamic count of 1 comes from
        // the publish step.
        assertEquals(4, user.getMark());
        assertEquals("小雨", user.getNickName());
        assertEquals(2, user.getGender());
        assertEquals(1, user.getDynamicCount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_me)).isChecked());
    }

    @Test
    public void signInStoresTheUserAndTheNextStartLogsInAlone() throws Exception {
        String tel = "13800000902";
        int uid = complete(tel, 1);
        SigninActivity signin = open(SigninActivity.class, enter(tel));
        type(signin, R.id.et_password, "secret");
        signin.findViewById(R.id.bt_signin).performClick();
        assertEquals(MainActivity.class.getName(), started(signin).getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
        User user = App.realm.where(User.class).findFirst();
        assertEquals(uid, user.getId());
        // The stored token must equal M.generate of the uid followed by a fixed suffix: uid 57
        // gives M.generate("57loveu123456").
        assertEquals(M.generate(uid + "loveu123456"), user.getToken());

        // A new splash with the user now stored goes straight to MainActivity and finishes itself
        // without the entry.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedUntilReset() throws Exception {
        String tel = "13800000903";
        complete(tel, 1);
        SigninActivity signin = open(SigninActivity.class, enter(tel));
        type(signin, R.id.et_password, "guess");
        signin.findViewById(R.id.bt_signin).performClick();
        Server.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in stores no user.
        assertNull(App.realm.where(User.class).findFirst());

        signin.findViewById(R.id.tv_forget).performClick();
        SignupActivity retrieve = open(SignupActivity.class, started(signin));
        retrieve.findViewById(R.id.tv_send).performClick();
        Server.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(retrieve, R.id.et_code, StandInServer.lastCode(tel));
        // The reset sets the password to the same text that was just refused.
        type(retrieve, R.id.et_password, "guess");
        retrieve.findViewById(R.id.bt_commit).performClick();
        Server.until(retrieve::isFinishing);

        // Clicking again reuses the password still typed in signin, which the reset made valid;
        // success shows as a stored user.
        signin.findViewById(R.id.bt_signin).performClick();
        Server.until(() -> App.realm.where(User.class).findFirst() != null);
    }

    @Test
    public void wrongCodeAndEmptyPhoneShowTheServersMessage() throws Exception {
        SignupActivity signup = open(SignupActivity.class, enter("13800000904"));
        // A code the server never issued is refused, and the account form stays visible.
        type(signup, R.id.et_code, "000000");
        type(signup, R.id.et_password, "secret");
        signup.findViewById(R.id.bt_commit).performClick();
        Server.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, signup.findViewById(R.id.ll_account).getVisibility());

        // An empty phone passed in the data extra makes InputActivity show its message at start
        // and open no further screen.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, new Intent().putExtra("data", "")).setup().get();
        Server.until(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
