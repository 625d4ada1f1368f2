/*
 * Tests buying matchmaking uses and the matchmaking record list against the server. It reuses
 * ShopScreensTest.shown for the pay dialog and Others helpers for rows and started intents.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrimex.liangyuan.Others;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.market.ShopScreensTest;
import com.elrimex.liangyuan.ui.message.pullwiresnresult.PullWiresResultActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.view.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PullWiresTest {

    @Test
    public void purchaseShowsTheServersPricesAndTheUnpaidAnswer() throws Exception {
        Me.signIn("13700000641");
        PullWiresActivity activity = Robolectric.setupActivity(PullWiresActivity.class);
        RecyclerView list = activity.findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(list) == 1);
        // The single offer shows the server's price, ¥98, in its info text.
        assertEquals("¥98", Others.text(Others.row(list, 0), R.id.tv_info));
        Me.tap(list, 0, R.id.tv_action);
        PayDialog pay = ShopScreensTest.shown(activity, PayDialog.class);
        pay.getView().findViewById(R.id.bt_pay).performClick();
        // No answer is set, so PayTask gives its 6001 default; this relies on ShopScreensTest's
        // @After having cleared any earlier answer.
        Server.until(() -> "支付失败：支付未完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsTheServersRecordAndARowOpensTheConfirmation() throws Exception {
        // The other user signs up before this account signs in, so the record can name that user.
        int other = Others.register("13700000642", "王芳");
        Me.signIn("13700000643");
        Me.call("admin/qx", "buid", other);
        PullWiresNumActivity activity = Robolectric.setupActivity(PullWiresNumActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Server.until(() -> Me.rows(list) == 1);
        // The count line reflects the one record created above.
        assertEquals("牵线记录：1", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        Others.row(list, 0).performClick();
        Intent next = Others.started(activity);
        assertEquals(PullWiresResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王芳", ((QxListUser) next.getSerializableExtra("qxListUser")).getU_name());
        // The row passes the record as qxListUser, with type 1, to the confirmation screen.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
