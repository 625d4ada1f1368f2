/*
 * Robolectric tests of the user detail screen, run against a live backend through the shared
 * sign-up helpers. The first test checks the profile name, the like button and blocking. The
 * second checks the coupon dialog shown on launch and buying the contact details with beans. Each
 * test signs up the target user first and the viewer last, so later requests made through
 * API.getUserParams act as the most recently signed-up account.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void profileLikeRemindAndBlock() throws Exception {
        // The returned id is used later as the detail screen's data extra, so it identifies whose
        // profile is opened.
        int other = SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("nickName", "小雨");
        // The nickname edit has to run before the next sign-up, because API.getUserParams still
        // speaks for the target account at this point.
        API.buildRequest(params, "user/edituser").execute().close();
        // Signing up again makes the viewer the current account, and the screen below opens the
        // target's profile for that viewer.
        SignedInUser.signUp();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra("data", other).putExtra("mode", 1).putExtra("user_type", 2)).setup().get();
        TextView name = activity.findViewById(R.id.tv_name), like = activity.findViewById(R.id.tv_like);
        // Profile text arrives asynchronously, so the test waits for a non-empty name before
        // comparing it.
        SignedInUser.await(() -> name.length() > 0);
        assertEquals("小雨", name.getText().toString());
        like.performClick();
        SignedInUser.await(() -> like.getText().toString().equals("已喜欢"));
        activity.findViewById(R.id.tv_block).performClick();
        // The blacklist is read only after the screen finishes following the block click.
        SignedInUser.await(activity::isFinishing);
        // The blacklist is fetched as the viewer and matched on the raw JSON text, so the key and
        // value must appear exactly as written, with no spaces.
        String body = API.buildRequest(API.getUserParams(), "user/blacklist").execute().body().string();
        assertTrue(body.contains("\"nickName\":\"小雨\""));
    }

    /**
     * Returns the message of the latest alert dialog once it differs from previous. Callers pass
     * the dialog captured before an action, so a newly raised dialog is detected even when an
     * older one was already the latest.
     */
    private static String dialogAfter(AlertDialog previous) throws Exception {
        SignedInUser.await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newUsersCouponIsShownAndTheContactIsBoughtWithBeans() throws Exception {
        int other = SignedInUser.signUp();
        Accounts.post(other, "gift/contact", "qq", "12345");
        int me = SignedInUser.signUp();
        // The latest dialog is captured before the screen opens so dialogAfter can spot the coupon
        // dialog raised on launch.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra("data", other).putExtra("mode", 1)).setup().get();
        assertTrue(dialogAfter(before).startsWith("10元 新人优惠券 有效期至"));

        AlertDialog coupon = ShadowAlertDialog.getLatestAlertDialog();
        // The viewer has no beans yet, so confirming this first attempt must produce the
        // insufficient balance toast.
        activity.findViewById(R.id.tv_contact).performClick();
        assertEquals("消耗10金豆查看TA的联系方式", dialogAfter(coupon));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.awaitToast("余额不足");
        // Grants exactly the 10 beans named in the dialog, so the second attempt succeeds and
        // leaves a balance of 0.
        Accounts.post(me, "admin/bean", "bean", "10");
        // The dialog left from the failed attempt is captured so the next dialogAfter waits for a
        // fresh one.
        AlertDialog poor = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.tv_contact).performClick();
        dialogAfter(poor);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView contact = activity.findViewById(R.id.tv_contact_info);
        SignedInUser.await(() -> contact.length() > 0);
        // Only the QQ value was set on the target, so the WeChat and phone labels stay empty.
        assertEquals("QQ：12345 微信： 电话：", contact.getText().toString());
        // 10 beans granted minus 10 spent gives 0, which shows the purchase charged the price
        // once.
        assertEquals(0, Accounts.post(me, "gift/bean").getIntValue("u_bean"));
    }
}
