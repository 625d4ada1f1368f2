/*
 * Robolectric tests of the visitor path: splash, then gender choice, then the card stack, with no
 * one signed in. look() builds that path and hands back the index screen once the stack holds
 * cards. The tests swipe and tap cards, empty the stack, open the filter and send help feedback.
 * Each action that needs an account is expected to raise a LoginDialog.
 */
package com.elrimex.liangyuan.ui.entry.look;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.look.filter.FilterActivity;
import com.elrimex.liangyuan.ui.entry.look.help.HelpActivity;
import com.elrimex.liangyuan.ui.entry.look.index.IndexActivity;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.view.LoginDialog;
import com.zc.swiple.SwipeFlingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.elrimex.liangyuan.ui.entry.EntryTest;

import java.util.concurrent.TimeUnit;

import static com.elrimex.liangyuan.ui.entry.EntryTest.complete;
import static com.elrimex.liangyuan.ui.entry.EntryTest.open;
import static com.elrimex.liangyuan.ui.entry.EntryTest.splash;
import static com.elrimex.liangyuan.ui.entry.EntryTest.started;
import static com.elrimex.liangyuan.ui.me.market.ShopScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LookTest {

    @Before
    public void setUp() throws Exception {
        EntryTest.reset();
    }

    /**
     * Two accounts are completed first so the stack has at least two cards. The swipe test needs a
     * second card to become the top. Each phone number is "139" plus eight digits of the
     * microsecond clock. For example, nanoTime 123456789012345 / 1000 = 123456789012, and %
     * 100000000 = 56789012, giving "13956789012".
     */
    static IndexActivity look() throws Exception {
        for (int i = 0; i < 2; i++) complete(String.format("139%08d", System.nanoTime() / 1000 % 100000000), 2);
        SplashActivity splash = splash();
        splash.findViewById(R.id.bt_look).performClick();
        GenderActivity gender = open(GenderActivity.class, started(splash));
        gender.findViewById(R.id.bt_female).performClick();
        Intent intent = started(gender);
        // The female button sends gender as the string "2", and SpecialActivity later receives the
        // same value.
        assertEquals("2", intent.getStringExtra("gender"));
        IndexActivity look = open(IndexActivity.class, intent);
        // The stack fills after loading, so the index screen is returned only once it has a card.
        Server.until(() -> ((ViewGroup) look.findViewById(R.id.fv_stack)).getChildCount() > 0);
        return look;
    }

    /**
     * The last child of the stack is read as the top card. With an empty stack, getChildAt(-1)
     * returns null and the lookup throws NullPointerException.
     */
    static String topName(IndexActivity look) {
        ViewGroup stack = look.findViewById(R.id.fv_stack);
        return ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void visitorSkipsCardsAndIsAskedToSignInToLike() throws Exception {
        IndexActivity look = look();
        SwipeFlingView stack = look.findViewById(R.id.fv_stack);
        String first = topName(look);
        stack.selectLeft(true);
        // One second of main-looper time lets the work posted by the swipe run before the top card
        // is read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(first, topName(look));

        look.findViewById(R.id.iv_like).performClick();
        shown(look, LoginDialog.class);

        String second = topName(look);
        View card = stack.getChildAt(stack.getChildCount() - 1);
        // A down event then an up event at (0, 0) make a tap on the top card. That tap is expected
        // to start DetailActivity.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        DetailActivity detail = open(DetailActivity.class, started(look));
        // The detail screen must show the same name as the card that was tapped.
        Server.until(() -> second.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        detail.findViewById(R.id.tv_chat).performClick();
        shown(detail, LoginDialog.class);
    }

    @Test
    public void anEmptiedStackOpensTheSpecialScreen() throws Exception {
        IndexActivity look = look();
        SwipeFlingView stack = look.findViewById(R.id.fv_stack);
        while (!look.isFinishing()) stack.selectRight(true);
        Intent special = started(look);
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        // The gender chosen at the start is passed on to the special screen.
        assertEquals("2", special.getStringExtra("gender"));
    }

    @Test
    public void aVisitorsFilterAsksToSignIn() throws Exception {
        IndexActivity look = look();
        look.findViewById(R.id.action_bar_right_icon).performClick();
        FilterActivity filter = open(FilterActivity.class, started(look));
        // The filter's items must be present before its right-hand text is pressed.
        Server.until(() -> ((ViewGroup) filter.findViewById(R.id.ll_items)).getChildCount() > 0);
        filter.findViewById(R.id.action_bar_right_text).performClick();
        shown(filter, LoginDialog.class);
    }

    @Test
    public void helpSendsFeedback() throws Exception {
        IndexActivity look = look();
        look.findViewById(R.id.iv_help).performClick();
        HelpActivity help = open(HelpActivity.class, started(look));
        help.findViewById(R.id.bt_commit).performClick();
        // Committing with empty content must give the "请输入内容" toast and keep the screen open.
        Server.until(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) help.findViewById(R.id.et_content)).setText("卡片太少");
        help.findViewById(R.id.bt_commit).performClick();
        Server.until(help::isFinishing);
    }
}
