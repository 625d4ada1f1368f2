/*
 * Checks the quick-contact screen for another user whose count shows 0. The submit button starts
 * disabled. Sending a message raises a dialog whose confirmation opens the purchase screen for a
 * result. Buying there without completing payment shows a failure toast and leaves that screen
 * open. shop opens the purchase screen and clicks its first package.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserJisuActivityTest {

    /**
     * Lays the package list out in a tall frame so row 0 is attached, then clicks it. The test
     * expects this click to start a payment that does not complete.
     */
    private static UserJisuPayActivity shop() throws Exception {
        UserJisuPayActivity shop = Robolectric.buildActivity(UserJisuPayActivity.class).setup().get();
        RecyclerView list = shop.findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        return shop;
    }

    @Test
    public void quickContactNeedsPurchase() throws Exception {
        int other = SignedInUser.signUp();
        SignedInUser.signUp();
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(new Settings()));
        UserJisuActivity activity = Robolectric.buildActivity(UserJisuActivity.class,
                new Intent().putExtra(UserJisuActivity.KEY_VUID, other)).setup().get();
        TextView count = activity.findViewById(R.id.user_jisu_num);
        // The count is filled in asynchronously, so the test waits for any text before comparing
        // it with 0.
        SignedInUser.await(() -> count.length() > 0);
        assertEquals("0", count.getText().toString());
        assertFalse(activity.findViewById(R.id.user_jisu_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.user_jisu_context)).setText("你好，想认识你");
        // The message is entered first, so the send action has text to go with it.
        activity.findViewById(R.id.user_jisu_submit).performClick();
        // The confirmation dialog is raised asynchronously, so the test waits until one exists
        // before pressing its positive button.
        SignedInUser.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets the start request triggered by the dialog button be
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult shows the purchase screen was started expecting a result
        // back.
        assertEquals(UserJisuPayActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        UserJisuPayActivity shop = shop();
        // The toast appears asynchronously after the package click, so the test waits for any
        // toast before comparing its text.
        SignedInUser.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败：支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
    }
}
