/*
 * Exercises the paid screens: the market and quick-contact purchases through PayDialog and
 * PayTask, then the coupon list, the wallet price and saving contact details. PayTask.answer is
 * static and shared by every test, so each purchase sets it as needed and @After clears it.
 */
package com.elrimex.liangyuan.ui.me.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.contactinformation.ContactInformationActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.coupon.CouponListActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.PayDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * Without this reset, a 9000 answer set here would make later tests, in this class or in
     * others, see paid orders instead of the 6001 default.
     */
    @After
    public void unpaidAgain() {
        PayTask.answer = null;
    }

    /**
     * Returns the first fragment of the given type once Server.until has seen one attached. Other
     * test classes reuse it for PayDialog.
     */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) throws Exception {
        Server.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void marketOrdersAtTheServersPriceLessTheCouponAndShowsTheUnpaidAnswer() throws Exception {
        Me.signIn("13800000621");
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class,
                new Intent().putExtra("isClose", false)).setup().get();
        RecyclerView market = activity.findViewById(R.id.nv_market);
        Server.until(() -> Me.rows(market) == 2);
        // Waits for the coupon dialog to appear with the market before any row is tapped.
        shown(activity, CouponDialog.class);
        assertNull(activity.getSupportActionBar());
        // The first row's pay button must be on screen, and the scroll view must start below the
        // toolbar, since the screen has no action bar.
        assertTrue(market.getChildAt(0).findViewById(R.id.pay).getGlobalVisibleRect(new Rect())
                && activity.findViewById(R.id.scroll_view).getTop() >= activity.findViewById(R.id.toolbar).getBottom());

        Me.tap(market, 0, R.id.pay);
        PayDialog pay = shown(activity, PayDialog.class);
        assertEquals("¥20.0", ((TextView) pay.getView().findViewById(R.id.tv_price)).getText().toString());
        pay.getView().findViewById(R.id.bt_pay).performClick();
        // With PayTask.answer null, payV2 returns resultStatus 6001 and memo 支付未完成, so the
        // expected toast is that memo after the 支付失败： prefix.
        Server.until(() -> "支付失败：支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // A 9000 answer counts as paid, and the market then finishes with RESULT_OK.
        PayTask.answer = Collections.singletonMap("resultStatus", "9000");
        Me.tap(market, 1, R.id.pay);
        shown(activity, PayDialog.class).getView().findViewById(R.id.bt_pay).performClick();
        Server.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void quickContactBoughtAddsItsUsesAndAnswersOne() throws Exception {
        Me.signIn("13800000622");
        // Set before the screen opens, so the only purchase in this test is paid.
        PayTask.answer = Collections.singletonMap("resultStatus", "9000");
        UserJisuPayActivity activity = Robolectric.setupActivity(UserJisuPayActivity.class);
        RecyclerView list = activity.findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(list) == 1);
        Me.tap(list, 0, R.id.tv_action);
        shown(activity, PayDialog.class).getView().findViewById(R.id.bt_pay).performClick();
        Server.until(activity::isFinishing);
        // This screen answers 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        // After one purchase, the stored user holds 10 uses.
        assertEquals(10, App.realm.where(User.class).findFirst().getU_jisu());
    }

    @Test
    public void couponsWalletAndContactShowAndKeepWhatTheServerHolds() throws Exception {
        Me.signIn("13800000623");
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, new Intent()
                .putExtra("flag", "1").putExtra("pay_type", "").putExtra("my_coupon_id", "")).setup().get();
        // The list must leave a volume key unhandled, so onKeyDown returns false.
        assertFalse(list.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        RecyclerView coupons = list.findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(coupons) == 1);

        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        TextView price = wallet.findViewById(R.id.tv_price);
        // Waits for any text in the price view before checking its wording.
        Server.until(() -> price.getText().length() > 0);
        assertEquals("查看一次联系方式需10金豆", price.getText().toString());

        ContactInformationActivity contact = Robolectric.setupActivity(ContactInformationActivity.class);
        ((EditText) contact.findViewById(R.id.et_vx)).setText("lin_wx");
        contact.findViewById(R.id.bt_save).performClick();
        Server.until(contact::isFinishing);
        // Saving a value in the et_vx field leaves the server's gift/iscontact answering info "1".
        assertEquals("1", Me.call("gift/iscontact").getString("info"));
    }
}
