/*
 * Checks the profile tab fragment in a bare FragmentActivity: the stored name shows at once, each
 * entry opens its screen, and later the server's name, masked phone and age replace the stored
 * values. One fragment and one activity serve every step, so the started-activity queue and the
 * name view carry over from step to step.
 */
package com.elrimex.liangyuan.ui.me.main;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.all.AllActivity;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.coupon.CouponListActivity;
import com.elrimex.liangyuan.ui.me.help.HelpActivity;
import com.elrimex.liangyuan.ui.me.like.LikeActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLConnection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void showsTheStoredProfileThenTheServersAndOpensEachEntry() throws Exception {
        int uid = Me.signIn("13800000601");
        Me.call("user/edituser", "nickName", "小林");
        // Reloading between the two edits leaves the stored profile at the first nickname while
        // the server moves on to the second one and age 28. This split is what lets the two name
        // assertions tell the two sources apart.
        Me.reload();
        Me.call("user/edituser", "nickName", "小林林", "age", 28);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.setTheme(R.style.AppTheme);
        MeFragment fragment = new MeFragment();
        // commitNow runs the transaction synchronously, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView name = fragment.getView().findViewById(R.id.tv_name);
        assertEquals("小林", name.getText().toString());

        // Kept parallel to screens: a click on entries[i] must start screens[i], so both arrays
        // must change together.
        int[] entries = {R.id.rl_vip, R.id.ll_info, R.id.rl_dynamic_photo, R.id.ll_cert, R.id.ll_academic, R.id.ll_like,
                R.id.ll_help, R.id.ll_qianbao, R.id.ll_coupon, R.id.rl_quick_contact, R.id.rl_map};
        Class<?>[] screens = {MarketActivity.class, ProfileActivity.class, AllActivity.class, IdStatusActivity.class,
                ListActivity.class, LikeActivity.class, HelpActivity.class, MyWalletActivity.class, CouponListActivity.class,
                UserJisuPayActivity.class, PullWiresActivity.class};
        for (int i = 0; i < entries.length; i++) {
            fragment.getView().findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click is matched to
            // its own start. A click that starts nothing gives null and fails here.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        Server.until(() -> "小林林".equals(name.getText().toString()));
        // The eleven-digit number keeps its first three digits and masks the other eight, so
        // 13800000601 gives 138********.
        assertEquals("138********", ((TextView) fragment.getView().findViewById(R.id.tv_phone_status)).getText().toString());
        assertEquals("28岁  |  ID：" + uid, ((TextView) fragment.getView().findViewById(R.id.tv_id)).getText().toString());
        WebView help = Robolectric.setupActivity(HelpActivity.class).findViewById(R.id.web_view);
        // Opens a real connection to the URL the WebView last loaded, so the help page must be
        // reachable from the test.
        URLConnection page = new URL(shadowOf(help).getLastLoadedUrl()).openConnection();
        assertEquals("text/html;charset=utf-8", page.getContentType());
    }
}
