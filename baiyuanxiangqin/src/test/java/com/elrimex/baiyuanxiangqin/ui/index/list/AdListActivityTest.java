/*
 * Tests of the ad list screen. The first ad opens a browser page. The matchmaking ad opens the
 * purchase screen while the viewer has no matchmaking record, and the records screen once one
 * exists, where a record can be confirmed. The ad helper waits for items, lays the list out and
 * returns the image view of the requested row.
 */
package com.elrimex.baiyuanxiangqin.ui.index.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.entry.BrowserActivity;
import com.elrimex.baiyuanxiangqin.ui.message.pullwires.PullWiresActivity;
import com.elrimex.baiyuanxiangqin.ui.message.pullwiresnum.PullWiresNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {

    /**
     * Waits until the adapter holds more than position + 1 items, then measures and lays the list
     * out in a tall 1080-pixel frame so the row at position is attached and findViewByPosition
     * returns it. For example, position 1 needs at least 3 items.
     */
    private static View ad(AdListActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() > position + 1);
        list.measure(0, 0);
        // Without a layout pass the list has no child views here, and the 100000-pixel height
        // keeps every row attached at once.
        list.layout(0, 0, 1080, 100000);
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.image);
    }

    @Test
    public void adOpensItsPage() throws Exception {
        SignedInUser.signUp();
        AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
        ad(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://api.matchmaker.example/two/web/help.html", started.getStringExtra("data"));
    }

    @Test
    public void matchmakingAdOpensThePurchaseThenTheRecordsWhereOneIsConfirmed() throws Exception {
        // The other user is registered with a fresh phone number and given a name that the records
        // row must later show.
        int other = SignedInUser.register(Accounts.newTel());
        Accounts.post(other, "user/edituser", "nickName", "王芳");
        int me = SignedInUser.signUp();
        AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
        ad(activity, 1).performClick();
        assertEquals(PullWiresActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An admin request links the viewer to the other user, and the account is stored before
        // the second click so the same ad takes the records path.
        Accounts.post(me, "admin/qx", "buid", String.valueOf(other));
        Accounts.store(me);
        ad(activity, 1).performClick();
        assertEquals(PullWiresNumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PullWiresNumActivity records = Robolectric.buildActivity(PullWiresNumActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        // Exactly one record is expected: the one created above.
        SignedInUser.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        // The list is laid out again on every poll so the row that is read reflects the adapter's
        // latest data after the click.
        SignedInUser.await(() -> {
            list.layout(0, 0, 1080, 100000);
            return "已确认".equals(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_price)).getText().toString());
        });
        // On the server, the confirmed record's q_status must read 3.
        assertEquals("3", Accounts.post(me, "user/qxlist", "page", "1").getJSONArray("info").getJSONObject(0).getString("q_status"));
    }
}
