package com.elrimex.liangyuan.ui.me.main;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.ui.me.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void showsTheStoredProfileThenTheServers() throws Exception {
        int uid = Me.signIn("13800000601");
        Me.call("user/edituser", "nickName", "小林");
        Me.reload();
        Me.call("user/edituser", "nickName", "小林林", "age", 28);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.setTheme(R.style.AppTheme);
        MeFragment fragment = new MeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView name = fragment.getView().findViewById(R.id.tv_name);
        assertEquals("小林", name.getText().toString());

        Server.until(() -> "小林林".equals(name.getText().toString()));
        assertEquals("138********", ((TextView) fragment.getView().findViewById(R.id.tv_phone_status)).getText().toString());
        assertEquals("28岁  |  ID：" + uid, ((TextView) fragment.getView().findViewById(R.id.tv_id)).getText().toString());
    }
}
