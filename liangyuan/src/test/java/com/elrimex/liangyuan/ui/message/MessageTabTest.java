/*
 * Opens each entry of MainActivity's messages tab and checks the screen it starts, using accounts
 * set up on the server through Others.call: visitors, mutual follows and hearts, notifications,
 * the match filter and matchmaking confirmation. messagesTab and fromTab give every test the same
 * path, from the tab through the clicked entry to the opened screen. The server's own lists are
 * then read back to confirm each action.
 */
package com.elrimex.liangyuan.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.matching.filter.FilterActivity;
import com.elrimex.liangyuan.ui.message.guest.GuestActivity;
import com.elrimex.liangyuan.ui.message.matching.MatchingListActivity;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.ui.message.notification.NotificationActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnresult.PullWiresResultActivity;
import com.netease.nim.uikit.stub.P2PChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Builds the main screen, switches to the message tab and idles the main looper, so the tab's
     * views are in place before any entry is clicked.
     */
    private static MainActivity messagesTab() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_message);
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks an entry, checks that it started the expected screen, then opens that screen with the
     * very intent that was started, so its extras carry over.
     */
    private static <T extends Activity> T fromTab(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        Intent started = started(main);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /**
     * Scans only the first page of the user's push list for content containing the text, so a
     * match on a later page is missed.
     */
    private static boolean anyPush(int uid, String content) throws Exception {
        for (Object p : (JSONArray) call(uid, "user/pushlist", "page", "1"))
            if (((JSONObject) p).getString("content").contains(content)) return true;
        return false;
    }

    @Test
    public void aVisitorIsListedGreetedAndChattedWith() throws Exception {
        int me = signedIn("13900000801");
        int anna = register("13900000802", "安娜");
        // The other user viewing this account is what puts that user on its visitor list.
        call(anna, "index/userview", "vuid", String.valueOf(me));

        GuestActivity guests = fromTab(messagesTab(), R.id.message_guest, GuestActivity.class);
        RecyclerView list = guests.findViewById(R.id.list);
        Server.until(() -> items(list).size() == 1);
        View row = row(list, 0);
        assertEquals("安娜", text(row, R.id.tv_name));

        row.findViewById(R.id.message_guest_dzh).performClick();
        Server.until(() -> {
            // The condition cannot throw checked exceptions, so a failed call is rethrown as an
            // AssertionError and fails the test.
            try { return anyPush(anna, "打了个招呼"); } catch (Exception e) { throw new AssertionError(e); }
        });
        row.findViewById(R.id.message_guest_chat).performClick();
        // Config.buid is checked before idling, since the chat button sets it to the visitor's id
        // at once. The chat screen is looked for only after the looper has run.
        assertEquals(String.valueOf(anna), Config.buid);
        shadowOf(guests.getMainLooper()).idle();
        assertEquals(P2PChatActivity.class.getName(), started(guests).getComponent().getClassName());
    }

    @Test
    public void mutualFollowsAndMyHearts() throws Exception {
        int me = signedIn("13900000803");
        int bella = register("13900000804", "贝拉");
        // Likes in both directions make the pair a mutual follow.
        call(me, "index/likeuser", "buid", String.valueOf(bella));
        call(bella, "index/likeuser", "buid", String.valueOf(me));
        MainActivity main = messagesTab();

        MatchingListActivity mutual = fromTab(main, R.id.message_matching, MatchingListActivity.class);
        RecyclerView follows = mutual.findViewById(R.id.list_recycler);
        Server.until(() -> items(follows).size() == 1);
        assertEquals("贝拉", text(row(follows, 0), R.id.tv_name));

        MyHeartActivity hearts = fromTab(main, R.id.message_heart, MyHeartActivity.class);
        RecyclerView liked = hearts.findViewById(R.id.base_list_recycler);
        Server.until(() -> items(liked).size() == 1);
        // The first data row sits after the adapter's header rows, so with one header its index is
        // 1.
        View row = row(liked, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) liked.getAdapter()).getHeaderLayoutCount());
        assertEquals("贝拉", text(row, R.id.tv_name));
        row.findViewById(R.id.tv_action).performClick();
        Server.until(() -> items(liked).isEmpty());
        // Unliking from the row must also empty the server's like list.
        assertEquals(0, ((JSONArray) call(me, "user/mylike", "page", "1")).size());
    }

    @Test
    public void aNotificationIsReadThenDeleted() throws Exception {
        int me = signedIn("13900000805");
        int cora = register("13900000806", "可拉");
        // This like is expected to create the single notification listed below.
        call(cora, "index/likeuser", "buid", String.valueOf(me));

        NotificationActivity notes = fromTab(messagesTab(), R.id.message_notification, NotificationActivity.class);
        RecyclerView list = notes.findViewById(R.id.base_list_recycler);
        Server.until(() -> items(list).size() == 1);
        row(list, 0).performClick();
        // Once tapped, the row's info text must end with 已读, and the server's first push must then
        // carry read 1.
        Server.until(() -> text(row(list, 0), R.id.tv_info).endsWith("已读"));
        Server.until(() -> {
            try { return ((JSONObject) ((JSONArray) call(me, "user/pushlist", "page", "1")).get(0)).getIntValue("read") == 1; }
            catch (Exception e) { throw new AssertionError(e); }
        });

        row(list, 0).findViewById(R.id.tv_action).performClick();
        Server.until(() -> items(list).isEmpty());
        assertEquals(0, ((JSONArray) call(me, "user/pushlist", "page", "1")).size());
    }

    @Test
    public void theMatchFilterAnswersTheTab() throws Exception {
        signedIn("13900000807");
        MainActivity main = messagesTab();
        FilterActivity filter = fromTab(main, R.id.message_filter, FilterActivity.class);
        // With no extras, the age defaults to 不限.
        assertEquals("不限", text(filter.getWindow().getDecorView(), R.id.matching_filter_age_value));
        filter.findViewById(R.id.matching_filter_age).performClick();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        shadowOf(main.getMainLooper()).idle();
        filter.findViewById(R.id.matching_filter_submit).performClick();
        // After that choice, the submitted age extra is empty.
        assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("age"));

        Intent chosen = new Intent().putExtra("address", "北京市-北京市").putExtra("address_id", "11-1101").putExtra("age", "20 - 30");
        // Opens a fresh filter with chosen values, as if the tab had passed its last choice back.
        filter = open(FilterActivity.class, new Intent(main, FilterActivity.class).putExtras(chosen));
        filter.findViewById(R.id.matching_filter_submit).performClick();
        assertEquals(1, shadowOf(filter).getResultCode());
        // Hands the filter's result to the main screen with request code 1. The tab joins address
        // and age with " · ", giving 北京市-北京市 · 20 - 30.
        shadowOf(main).receiveResult(new Intent(main, FilterActivity.class), 1, shadowOf(filter).getResultIntent());
        assertEquals("北京市-北京市 · 20 - 30", text(main.getWindow().getDecorView(), R.id.message_filter_value));

        shadowOf(main.getMainLooper()).idle();
        // Clearing the prefilled filter must submit an empty address_id.
        filter.findViewById(R.id.matching_filter_clear).performClick();
        shadowOf(main.getMainLooper()).idle();
        filter.findViewById(R.id.matching_filter_submit).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("address_id"));
    }

    @Test
    public void aMatchmakingIsConfirmedOnTheServer() throws Exception {
        int me = signedIn("13900000808");
        int dora = register("13900000809", "朵拉");
        QxListUser record = new QxListUser();
        // admin/qx creates a matchmaking record between the two accounts; its q_id is put on a
        // QxListUser that travels as a serializable extra.
        record.setQ_id(((JSONObject) call(me, "admin/qx", "buid", String.valueOf(dora))).getIntValue("q_id"));
        PullWiresResultActivity result = open(PullWiresResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PullWiresResultActivity.class).putExtra("qxListUser", record));
        result.findViewById(R.id.pull_wires_result_submint).performClick();
        Server.until(() -> result.findViewById(R.id.pull_wires_result_submint_result).getVisibility() == View.VISIBLE);
        // After confirming, the record's q_status on the server is "3".
        assertEquals("3", ((JSONObject) ((JSONArray) call(me, "user/qxlist", "page", "1")).get(0)).getString("q_status"));

        // No record has id 999, so confirming shows 记录不存在 and the submit button stays visible.
        record.setQ_id(999);
        PullWiresResultActivity missing = open(PullWiresResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PullWiresResultActivity.class).putExtra("qxListUser", record));
        missing.findViewById(R.id.pull_wires_result_submint).performClick();
        Server.until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(missing.findViewById(R.id.pull_wires_result_submint).getVisibility() == View.VISIBLE);
    }
}
