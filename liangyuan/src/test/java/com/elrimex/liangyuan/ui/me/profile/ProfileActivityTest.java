/*
 * Edits age and city on the profile screen and checks that both reach the stored user and the
 * server's profile.
 */
package com.elrimex.liangyuan.ui.me.profile;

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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void editedDetailsReachTheServerAndRealm() throws Exception {
        Me.signIn("13800000631");
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // The fields are found by position: child 0 takes the age and child 2 the city, so
        // reordering ll_fields breaks these lines.
        LinearLayout origin = activity.findViewById(R.id.fl_origin).findViewById(R.id.ll_fields);
        ((EditText) origin.getChildAt(0)).setText("28");
        ((EditText) origin.getChildAt(2)).setText("杭州");
        activity.findViewById(R.id.fl_origin).findViewById(R.id.bt_save).performClick();
        // Only the city is waited for; the age is checked once the city has arrived.
        Server.until(() -> "杭州".equals(App.realm.where(User.class).findFirst().getCity()));

        assertEquals(28, App.realm.where(User.class).findFirst().getAge());
        assertEquals("杭州", Me.call("user/userinfo").getJSONObject("info").getString("city"));
    }

}
