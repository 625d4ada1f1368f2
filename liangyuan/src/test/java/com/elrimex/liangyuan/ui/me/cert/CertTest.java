/*
 * Robolectric tests of certification. Picked photos are fed back as activity results that carry a
 * generated PNG file. The car test submits a brand and photo, checks the topic offered afterwards
 * and the stored brand, then repeats the submit with the server stopped. The ID test fills the
 * form from the status screen and submits it. It then submits again with the stored image URLs,
 * and walks the review screen to the image preview.
 */
package com.elrimex.liangyuan.ui.me.cert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.cert.edit.EditActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.cert.id.VeriImagePreviewActivity;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertTest {

    /**
     * Writes a blank 40 × 40 ARGB PNG to the cache directory and returns an intent whose data is
     * that file's URI. This is the form of result a picker returns. Reusing a name overwrites the
     * earlier file.
     */
    static Intent photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void carCertificationIsSubmittedAndItsTopicOffered() throws Exception {
        Me.signIn("13800000652");
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("data", 3)).setup().get();
        TextView state = list.findViewById(R.id.tv_status);
        // A fresh account's status must first read "未认证".
        Server.until(() -> "未认证".equals(state.getText().toString()));
        list.findViewById(R.id.bt_edit).performClick();

        // The edit screen is built from the intent the list started for a result.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("大众");
        edit.findViewById(R.id.iv_add).performClick();
        // The add button starts an activity for a result; answering it with RESULT_OK and the PNG
        // acts as a picked photo.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, photo("car.png"));
        edit.findViewById(R.id.bt_ok).performClick();
        Server.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // After success, the next started activity carries a SimpleTopic in "object", and its
        // title is checked.
        SimpleTopic topic = (SimpleTopic) shadowOf(edit).getNextStartedActivity().getSerializableExtra("object");
        assertEquals("晒晒我的爱车", topic.getT_title());
        // The server must have stored the brand typed into the form.
        assertEquals("大众", Me.call("user/carinfo").getJSONObject("info").getString("brand"));
        // With the server stopped, a second submit must fail with a toast that names
        // ConnectException.
        StandInServer.stop();
        edit.findViewById(R.id.bt_ok).performClick();
        Server.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        // The server is started again so later requests in the run can reach it.
        StandInServer.start();
    }

    @Test
    public void idFormIsSubmittedForReviewAndTheStatusShowsIt() throws Exception {
        Me.signIn("13800000651");
        // A fresh account's status screen immediately starts IdActivity for a result.
        IdStatusActivity status = Robolectric.setupActivity(IdStatusActivity.class);
        Intent form = shadowOf(status).getNextStartedActivityForResult().intent;
        assertEquals(IdActivity.class.getName(), form.getComponent().getClassName());

        IdActivity activity = Robolectric.buildActivity(IdActivity.class, form).setup().get();
        // Each image button starts a picker for a result, answered here with a generated PNG.
        activity.findViewById(R.id.iv_front).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, photo("front.png"));
        activity.findViewById(R.id.iv_hand).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, photo("hand.png"));
        activity.findViewById(R.id.bt_ok).performClick();
        Server.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // idStatus 2 is the value the server returns after submission, and the review screen below
        // shows it.
        assertEquals(2, Me.call("user/userinfo").getJSONObject("info").getIntValue("idStatus"));
        User user = App.realm.where(User.class).findFirst();
        assertEquals(2, user.getIdStatus());
        // The stored hand image is a URL, so the picked file was uploaded before the form was
        // saved.
        assertTrue(user.getIdHandImage().startsWith("http"));
        // A copy of the form intent with the stored URLs as "front" and "hand" must submit without
        // new photos.
        IdActivity again = Robolectric.buildActivity(IdActivity.class, new Intent(form)
                .putExtra("front", user.getIdFrontImage()).putExtra("hand", user.getIdHandImage())).setup().get();
        again.findViewById(R.id.bt_ok).performClick();
        Server.until(again::isFinishing);

        IdStatusActivity review = Robolectric.setupActivity(IdStatusActivity.class);
        // The review block is visible for idStatus 2.
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_status_review).getVisibility());
        review.findViewById(R.id.ll_check).performClick();
        IdActivity view = Robolectric.buildActivity(IdActivity.class, shadowOf(review).getNextStartedActivityForResult().intent).setup().get();
        view.findViewById(R.id.iv_front).performClick();
        Intent preview = shadowOf(view).getNextStartedActivity();
        // Tapping the front image must start the preview with the stored front URL as "url".
        assertEquals(App.realm.where(User.class).findFirst().getIdFrontImage(), preview.getStringExtra("url"));
        VeriImagePreviewActivity shown = Robolectric.buildActivity(VeriImagePreviewActivity.class, preview).setup().get();
        // In this preview the front mask is hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.tv_front_mask).getVisibility());
    }
}
