/*
 * End-to-end tests of the entry flow against the server. They cover sign-up through phone, code,
 * password, nickname and first photo to the main screen, and sign-in followed by a second start
 * with no input. They also cover a visitor browsing the card stack, and the messages for an empty
 * phone number and a wrong code. Screens are reached with next, which follows the Intent each
 * screen starts, so each step relies on the previous one having started the expected Activity.
 */
package com.elrimex.baiyuanxiangqin.ui.entry;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.input.InputActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.look.GenderActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.look.index.IndexActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.signin.SigninActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.signup.SignupActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.splash.SplashActivity;
import com.elrimex.baiyuanxiangqin.ui.me.MeScreensTest;
import com.elrimex.stubs.server.StandInServer;
import com.zc.swiple.SwipeFlingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.elrimex.baiyuanxiangqin.ui.entry.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Before
    public void server() throws Exception {
        SignedInUser.settle();
        StandInServer.start();
    }

    /**
     * Builds the splash screen and waits until its entry layout is visible, because its buttons
     * sit in that layout.
     */
    private SplashActivity splashEntry() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedInUser.await(() -> splash.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE);
        return splash;
    }

    /**
     * Types one character at a time so the field's formatting runs on each change; for example
     * 13712345678 must read "137 1234 5678", split after the third and seventh digits.
     */
    private void enterPhone(InputActivity input, String tel) {
        EditText phone = input.findViewById(R.id.et_phone);
        for (char c : tel.toCharArray()) phone.append(String.valueOf(c));
        assertEquals(tel.substring(0, 3) + " " + tel.substring(3, 7) + " " + tel.substring(7), phone.getText().toString());
        click(input, R.id.bt_next);
    }

    @Test
    public void signUpLandsOnMain() throws Exception {
        click(splashEntry(), R.id.bt_signup);
        InputActivity input = next(InputActivity.class);
        String tel = newTel();
        enterPhone(input, tel);
        SignupActivity signup = next(SignupActivity.class);
        click(signup, R.id.bt_send);
        // The code is the server's record of the last one sent to this number.
        awaitToast("验证码已发送");
        ((EditText) signup.findViewById(R.id.et_code)).setText(StandInServer.lastCode(tel));
        ((EditText) signup.findViewById(R.id.et_password)).setText("abc123");
        click(signup, R.id.bt_register);
        // After registration, the same screen shows its profile section instead of starting a new
        // Activity.
        SignedInUser.await(() -> signup.findViewById(R.id.ll_profile).isShown());
        click(signup, R.id.bt_photo);
        // Tapping the photo button before a nickname is entered must show the prompt toast.
        awaitToast("请输入昵称");
        ((EditText) signup.findViewById(R.id.et_nickname)).setText("小雨");
        while (shadowOf(signup).getNextStartedActivity() != null) ;
        click(signup, R.id.bt_photo);
        SignedInUser.await(() -> shadowOf(signup).peekNextStartedActivity() != null);
        // Answers the picker with a photo Uri, as if the user had chosen one; the flow then goes
        // through PublishActivity to main.
        shadowOf(signup).receiveResult(shadowOf(signup).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().setData(MeScreensTest.photo("a.jpg")));
        click(next(PublishActivity.class), R.id.bt_publish);
        MainActivity main = next(MainActivity.class);
        click(main, R.id.rb_me);
        // The nickname is read from the tv_name that shares a parent with tv_id on the me tab.
        assertEquals("小雨", ((TextView) ((View) main.findViewById(R.id.tv_id).getParent()).findViewById(R.id.tv_name)).getText().toString());
        User user = App.realm.where(User.class).findFirst();
        assertEquals(4, user.getMark());
        // One photo should be on the server: the one chosen during sign-up.
        assertEquals(1, post(user.getId(), "user/photolist").getJSONArray("info").size());
        // With the user now stored, a fresh splash should go straight to main.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void signInThenSecondStartAutoLogsIn() throws Exception {
        String tel = newTel();
        // register sets the password 123456, which the sign-in screen is given below.
        int uid = complete(tel);
        click(splashEntry(), R.id.bt_signin);
        enterPhone(next(InputActivity.class), tel);
        SigninActivity signin = next(SigninActivity.class);
        ((EditText) signin.findViewById(R.id.et_password)).setText("123456");
        click(signin, R.id.bt_signin);
        next(MainActivity.class);
        User user = App.realm.where(User.class).findFirst();
        assertEquals(uid, user.getId());
        assertEquals(4, user.getMark());
        // The IM account is "u" followed by the uid.
        assertEquals("u" + uid, user.getNimAccount());

        // On a second start with the user stored, splash starts main, finishes, and leaves its
        // entry layout gone.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(MainActivity.class);
        assertTrue(second.isFinishing());
        assertEquals(View.GONE, second.findViewById(R.id.splash_layout).getVisibility());
    }

    @Test
    public void visitorBrowsesCardStack() throws Exception {
        // Three accounts with gender 2 and age 25 are registered in this order, and the last one
        // is expected on top of the stack.
        for (String name : new String[]{"小美", "小丽", "小芳"}) {
            post(SignedInUser.register(newTel()), "user/edituser", "nickName", name, "gender", "2", "age", "25");
        }
        click(splashEntry(), R.id.bt_look);
        click(next(GenderActivity.class), R.id.bt_female);
        IndexActivity look = next(IndexActivity.class);
        SwipeFlingView stack = look.findViewById(R.id.fv_stack);
        SignedInUser.await(() -> stack.getChildCount() > 0);
        assertEquals("小芳", topName(stack));
        // Like and dislike each remove the top card, showing the account registered before it;
        // reverse brings back the card just passed.
        click(look, R.id.iv_like);
        settle();
        assertEquals("小丽", topName(stack));
        click(look, R.id.iv_dislike);
        settle();
        assertEquals("小美", topName(stack));
        click(look, R.id.iv_reverse);
        settle();
        assertEquals("小丽", topName(stack));
    }

    /**
     * Runs main-looper tasks due within the next 500 ms of clock time, so delayed card moves
     * finish before the top card is read.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The stack's last child is the card drawn on top.
     */
    private static String topName(SwipeFlingView stack) {
        View top = stack.getChildAt(stack.getChildCount() - 1);
        return ((TextView) top.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void wrongCodeAndEmptyPhoneShowMessages() throws Exception {
        // An empty "data" extra should make InputActivity show the enter-phone toast as it opens.
        Robolectric.buildActivity(InputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputActivity.class).putExtra("data", "")).setup();
        awaitToast("请输入手机号");

        String tel = newTel();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class).putExtra("data", tel)).setup().get();
        click(signup, R.id.bt_send);
        awaitToast("验证码已发送");
        ((EditText) signup.findViewById(R.id.et_code)).setText(StandInServer.lastCode(tel) + "1");
        ((EditText) signup.findViewById(R.id.et_password)).setText("abc123");
        click(signup, R.id.bt_register);
        awaitToast("验证码错误");
        // A failed registration must leave no local User.
        assertNull(App.realm.where(User.class).findFirst());
    }
}
