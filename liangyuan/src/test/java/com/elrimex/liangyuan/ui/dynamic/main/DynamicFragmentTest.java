/*
 * Walks a user through publishing a dynamic with a generated photo, seeing it at the top of the
 * feed, opening its detail and adding a comment. It then tries to publish with the server stopped
 * and expects a toast that mentions ConnectException. Every step waits through Server.until
 * because answers arrive asynchronously.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    /**
     * Writes a 40 by 40 JPEG into the cache directory and returns its file Uri; each call
     * overwrites the same feed.jpg.
     */
    static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feed.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void publishedDynamicShowsInTheFeedAndItsDetailTakesAComment() throws Exception {
        signedIn("13900000201");
        BaseFragmentActivity feed = host(DynamicFragment.class);
        RecyclerView list = feed.findViewById(R.id.rv_list);
        // Laying the list out asks for its next page; the answer to a refresh then joins it instead of replacing it.
        SwipeRefreshLayout refresh = feed.findViewById(R.id.sl_refresh);
        Server.until(() -> !refresh.isRefreshing());
        feed.findViewById(R.id.action_bar_right_text).performClick();
        PublishActivity publish = open(PublishActivity.class, started(feed));
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末爬山");
        // Tapping the first image slot starts a picker, and its result is delivered by hand with
        // the generated photo.
        row(publish.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_image).performClick();
        shadowOf(publish).receiveResult(started(publish), Activity.RESULT_OK, new Intent().setData(photo()));
        publish.findViewById(R.id.action_bar_right_text).performClick();
        // Waits both for the publish screen to finish and for the feed's refresh to end, so the
        // list holds the new entry before it is read.
        Server.until(() -> publish.isFinishing() && !refresh.isRefreshing());

        Server.until(() -> list.getAdapter().getItemCount() > 0 && "周末爬山".equals(text(row(list, 0), R.id.tv_content)));
        SimpleDynamic dynamic = (SimpleDynamic) items(list).get(0);
        // An http address shows the photo was uploaded and is stored as a server URL, not as the
        // local file Uri.
        assertTrue(dynamic.getImg().startsWith("http"));

        row(list, 0).performClick();
        DetailActivity detail = open(DetailActivity.class, started(feed));
        Server.until(() -> "周末爬山".equals(text(detail.findViewById(R.id.rv_list), R.id.tv_content)));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("风景真好");
        detail.findViewById(R.id.tv_comment_send).performClick();
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        Server.until(() -> items(comments).size() == 1);
        assertEquals("风景真好", ((Comment) items(comments).get(0)).getContent());

        // A second publish screen, opened directly with no content text, is used for the offline
        // case.
        PublishActivity offline = open(PublishActivity.class, new Intent(feed, PublishActivity.class));
        row(offline.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_image).performClick();
        shadowOf(offline).receiveResult(started(offline), Activity.RESULT_OK, new Intent().setData(photo()));
        // The server is stopped after the photo is picked but before sending, so the failure comes
        // from the publish request itself.
        StandInServer.stop();
        offline.findViewById(R.id.action_bar_right_text).performClick();
        Server.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        // Restarted so later tests find the server up.
        StandInServer.start();
    }
}
