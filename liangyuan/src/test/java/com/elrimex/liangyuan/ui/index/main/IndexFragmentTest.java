/*
 * Robolectric tests of the home list. The first hosts IndexFragment, finds a registered user's row
 * by id, presses like and checks the server's likeStatus. The second launches MainActivity with no
 * current city, a located city, and two users in different cities. The user from the located city
 * must be listed before the other.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Others;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.entry.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void registeredUsersAppearAndALikeReachesTheServer() throws Exception {
        int me = signedIn("13900000101");
        int anna = register("13900000102", "安娜");
        register("13900000103", "贝拉");

        BaseFragmentActivity activity = host(IndexFragment.class);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Two other users were registered, so at least two items are expected; more may be
        // present.
        Server.until(() -> list.getAdapter().getItemCount() >= 2);
        List<SimpleUser> users = items(list);
        int position = -1;
        // The row is found by id because list order is not fixed. If the user is missing, position
        // stays -1.
        for (int i = 0; i < users.size(); i++) if (users.get(i).getId() == anna) position = i;
        assertEquals("安娜", text(row(list, position), R.id.tv_name));

        row(list, position).findViewById(R.id.ll_like).performClick();
        // A new local is needed because position is reassigned in the loop and so cannot be used
        // inside the lambda.
        View liked = row(list, position);
        Server.until(() -> "已喜欢".equals(text(liked, R.id.tv_like)));
        // The server's view of the liked profile must carry likeStatus 1.
        JSONObject seen = (JSONObject) call(me, "index/userview", "vuid", String.valueOf(anna));
        assertEquals(1, seen.getIntValue("likeStatus"));
    }

    @Test
    public void theMainScreenLocatesTheUserBeforeTheHomeListAsksForTheCity() throws Exception {
        int near = register("13900000104", "宁波");
        call(near, "user/edituser", "city", "宁波市");
        int far = register("13900000105", "远方");
        signedIn("13900000106");
        // Clearing the current city makes the main screen depend on the location result.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setCurrentCity(null));
        // The property gives "宁波市" as the located city during launch and is cleared right after
        // open.
        System.setProperty("stubs.location.city", "宁波市");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        System.clearProperty("stubs.location.city");
        RecyclerView list = main.findViewById(R.id.rv_list);
        Server.until(() -> list.getAdapter().getItemCount() >= 2);
        List<Integer> ids = new ArrayList<>();
        for (SimpleUser user : Others.<SimpleUser>items(list)) ids.add(user.getId());
        // If far is absent, indexOf gives -1 and near < -1 fails. If near is absent, its -1 fails
        // the first test.
        assertTrue(ids.indexOf(near) >= 0 && ids.indexOf(near) < ids.indexOf(far));
    }
}
