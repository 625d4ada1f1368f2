/*
 * Robolectric tests of the dynamic screens: publishing, the detail page with its comments and
 * sharing, and the reminder list. Each test signs up through SignedInUser and, where needed,
 * creates content directly with API requests. It then drives the Activity and polls with
 * SignedInUser.await until the server's answer shows. newest reads the first entry of the server's
 * dynamic list, which the tests take to be the one just posted. row forces a layout so that
 * RecyclerView rows can be found by position.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.ui.dynamic.remind.RemindActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.me.MeScreensTest;
import com.elrimex.stubs.server.StandInServer;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicScreensTest {

    /**
     * Fetches dynamic/dynamiclist as the stored user and takes info.dynamic[0], expecting the
     * latest post to come first.
     */
    private static JSONObject newest() throws Exception {
        String body = API.buildRequest(API.getUserParams(), "dynamic/dynamiclist").execute().body().string();
        return JSON.parseObject(body).getJSONObject("info").getJSONArray("dynamic").getJSONObject(0);
    }

    /**
     * measure(0, 0) uses an unspecified spec, and the very tall layout binds rows far below a
     * normal screen, so findViewByPosition can return them; it returns null for any row that is
     * not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void publishedDynamicReachesServer() throws Exception {
        SignedInUser.signUp();
        Activity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天去看了海");
        activity.findViewById(R.id.bt_publish).performClick();
        // Waits until the screen is finishing, then checks that the server holds the text.
        SignedInUser.await(activity::isFinishing);
        assertEquals("今天去看了海", newest().getString("content"));
        // This second screen starts with one photo path in the "list" extra; the server is stopped
        // before the click, so the upload fails and a toast naming ConnectException is expected.
        Activity offline = Robolectric.buildActivity(PublishActivity.class, new Intent().putStringArrayListExtra("list",
                new ArrayList<>(Arrays.asList(MeScreensTest.photo("b.jpg").getPath())))).setup().get();
        StandInServer.stop();
        offline.findViewById(R.id.bt_publish).performClick();
        SignedInUser.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        // Restarted before the assertion, so a failure here does not leave the server down for
        // later tests.
        StandInServer.start();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }

    @Test
    public void detailShowsDynamicAndNewCommentAndSharesToAnApp() throws Exception {
        SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("content", "山顶日出");
        API.buildRequest(params, "index/userdynamic").execute().close();
        // The newest dynamic's tp_id is the id that DetailActivity takes in its "data" extra.
        int id = newest().getIntValue("tp_id");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("data", id)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Row 0 shows the dynamic itself and comments follow it, so the new comment is expected at
        // row 1.
        SignedInUser.await(() -> "山顶日出".equals(((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString()));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("真美");
        activity.findViewById(R.id.tv_comment_send).performClick();
        SignedInUser.await(() -> list.getAdapter().getItemCount() > 1 && row(list, 1) != null);
        assertEquals("真美", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Accounts.awaitToast("未安装微信");
        // Toasts are reset so that the count below holds only what this screen shows.
        ShadowToast.reset();
        // Id -1 is expected to have no dynamic on the server, which should give the deleted toast.
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("data", -1)).setup();
        Accounts.awaitToast("该动态已删除");
        // settle lands any late answers before the test asserts that exactly one toast appeared.
        SignedInUser.settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void reminderListsCommentAndOpensCommenter() throws Exception {
        // The author posts, a second account comments through dynamic/dynamicguest, and store then
        // switches the local user back to the author so that the reminder list is the author's.
        int author = SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("content", "新家");
        API.buildRequest(params, "index/userdynamic").execute().close();
        int id = newest().getIntValue("tp_id");
        int commenter = SignedInUser.signUp();
        params = API.getUserParams();
        params.put("tpid", id);
        params.put("content", "恭喜");
        API.buildRequest(params, "dynamic/dynamicguest").execute().close();
        SignedInUser.store(author);

        RemindActivity activity = Robolectric.buildActivity(RemindActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Both checks are needed because row returns null until the adapter has data and the row
        // is laid out.
        SignedInUser.await(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.tv_content) != null);
        assertEquals("恭喜", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // Tapping the row's image should open the profile screen of the commenter, whose id
        // travels in "data".
        row(list, 0).findViewById(R.id.rv_image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(commenter, started.getIntExtra("data", -1));
    }
}
