/*
 * Robolectric tests for two paid-service screens. Each test signs a user up, starts the activity,
 * waits until its list holds the expected number of rows from the server, and lays the list out so
 * each row view can be read and clicked. A row click starts a payment, and the outcome is driven
 * by PayTask.answer, which the tests set before the click and reset after each test.
 */
package com.elrimex.baiyuanxiangqin.ui.me.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.message.pullwires.PullWiresActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

    /**
     * Runs after every test so that a 9000 answer set by one test cannot reach the next one, which
     * expects the unpaid outcome.
     */
    @After
    public void unpaidAgain() {
        PayTask.answer = null;
    }

    /**
     * Returns the list only once the adapter holds exactly rows items. It then measures and lays
     * the list out, because findViewByPosition finds only rows that have been laid out.
     */
    private static RecyclerView list(Activity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        // The height of 100000 pixels is large enough for every row to be laid out, not just those
        // that fit a phone screen.
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    private static String price(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void marketShowsServerPricesAndTheUnpaidAnswer() throws Exception {
        SignedInUser.signUp();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = list(activity, 2);
        assertEquals("￥78", price(list, 1));
        // PayTask.answer is still null here, so the click ends in the unpaid toast and the screen
        // stays open.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Accounts.awaitToast("支付失败：支付未完成");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void matchmakingBoughtAnswersOne() throws Exception {
        SignedInUser.signUp();
        // Status 9000 is the value that counts as a successful payment.
        PayTask.answer = Collections.singletonMap("resultStatus", "9000");
        PullWiresActivity activity = Robolectric.buildActivity(PullWiresActivity.class).setup().get();
        RecyclerView list = list(activity, 1);
        assertEquals("￥98", price(list, 0));
        list.getLayoutManager().findViewByPosition(0).performClick();
        // A successful purchase finishes the activity with result code 1, which the caller can
        // read as bought.
        SignedInUser.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
