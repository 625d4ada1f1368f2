/*
 * Robolectric tests of the profile detail screen, checked against both its labels and the server's
 * answers. The first test presses like and remind, then the action-bar button, and reads the
 * server's view of the profile and its home index. The second test tries to buy the profile's
 * contact with no beans, then again after a top-up. It then reads the owner's gift records and the
 * viewer's remaining balance. Each test signs in one user, registers a second, and opens
 * DetailActivity with the second user's id as the "data" extra and 1 as "mode".
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.mywallet.records.RecordsActivity;
import com.elrimex.liangyuan.view.CouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elrimex.liangyuan.Others.*;
import static com.elrimex.liangyuan.ui.me.market.ShopScreensTest.shown;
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
        // The condition handed to Server.until is the loaded name, so the clicks below act on a
        // filled profile.
        Server.until(() -> "安娜".equals(text(root, R.id.tv_name)));
        detail.findViewById(R.id.tv_like).performClick();
        Server.until(() -> "已喜欢".equals(text(root, R.id.tv_like)));
        detail.findViewById(R.id.tv_remind).performClick();
        Server.until(() -> "取消提醒".equals(text(root, R.id.tv_remind)));
        // Both flags are read from the signed-in user's view of the other profile after the two
        // clicks.
        JSONObject seen = (JSONObject) call(me, "index/userview", "vuid", String.valueOf(anna));
        // The product is 1 when both flags are 1 (1 × 1); a 0 in either flag gives 0 and fails the
        // check.
        assertEquals(1, seen.getIntValue("likeStatus") * seen.getIntValue("onlineStatus"));

        // The right-hand action-bar text is expected to finish the screen.
        detail.findViewById(R.id.action_bar_right_text).performClick();
        Server.until(detail::isFinishing);
        // The result carries back the "position" extra given at launch, 3 here; -1 would mean it
        // was not set.
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        // After the action-bar press, index/homeindex for that user must return an empty array.
        assertEquals("[]", call(me, "index/homeindex", "suid", String.valueOf(anna)).toString());
    }

    @Test
    public void contactBoughtWithBeansShowsAndTheOwnersGiftRecordsListTheViewer() throws Exception {
        int me = signedIn("13900000303");
        call(me, "user/edituser", "nickName", "小林");
        int anna = register("13900000304", "安娜");
        call(anna, "gift/contact", "vx", "anna_wx");
        DetailActivity detail = open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("data", anna).putExtra("mode", 1));
        View root = detail.getWindow().getDecorView();
        Server.until(() -> "安娜".equals(text(root, R.id.tv_name)));
        // A CouponDialog is expected on opening; shown is the helper from ShopScreensTest.
        shown(detail, CouponDialog.class);
        detail.findViewById(R.id.tv_contact).performClick();
        // The confirm dialog must be showing before its positive button can be pressed.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no beans yet, the purchase is expected to end in the "余额不足" toast.
        Server.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // admin/bean credits 15 beans, enough for the 10-bean purchase recorded below.
        call(me, "admin/bean", "bean", "15");
        detail.findViewById(R.id.tv_contact).performClick();
        Server.until(() -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the WeChat value set through gift/contact is filled; the QQ and phone parts stay
        // empty.
        Server.until(() -> "QQ： 微信：anna_wx 电话：".equals(text(root, R.id.tv_contact_info)));

        // The viewer's local User row is removed before RecordsActivity opens with "isGigt" set.
        // The list must then hold the owner's record naming the viewer.
        App.realm.executeTransaction(realm -> realm.where(User.class).equalTo("id", me).findAll().deleteAllFromRealm());
        RecyclerView records = open(RecordsActivity.class, new Intent().putExtra("isGigt", true)).findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(records) == 1);
        assertEquals("小林 查看了你的联系方式", text(row(records, 0), R.id.tv_name));
        assertEquals("10金豆", text(row(records, 0), R.id.tv_action));
        // 15 beans credited minus the 10 spent leaves 5.
        assertEquals(5, ((JSONObject) call(me, "gift/bean")).getIntValue("u_bean"));
    }
}
