package com.elrimex.liangyuan.ui.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void editedDetailsReachTheServerAndRealm() throws Exception {
        Me.signIn("13800000631");
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        LinearLayout origin = activity.findViewById(R.id.fl_origin).findViewById(R.id.ll_fields);
        ((EditText) origin.getChildAt(0)).setText("28");
        ((EditText) origin.getChildAt(2)).setText("杭州");
        activity.findViewById(R.id.fl_origin).findViewById(R.id.bt_save).performClick();
        Server.until(() -> "杭州".equals(App.realm.where(User.class).findFirst().getCity()));

        assertEquals(28, App.realm.where(User.class).findFirst().getAge());
        assertEquals("杭州", Me.call("user/userinfo").getJSONObject("info").getString("city"));
    }

    @Test
    public void aChosenPhotoIsUploadedAndBecomesTheProfileImage() throws Exception {
        Me.signIn("13800000632");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("boolean", true)).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(picker);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Server.until(() -> App.realm.where(User.class).findFirst().getImage().contains("/two/img/"));
        assertEquals(App.realm.where(User.class).findFirst().getImage(),
                Me.call("user/userinfo").getJSONObject("info").getString("image"));
        assertTrue(Me.call("user/userinfo").getJSONObject("info").getIntValue("mark") > 1);
    }
}
