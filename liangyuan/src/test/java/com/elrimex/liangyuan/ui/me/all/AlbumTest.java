package com.elrimex.liangyuan.ui.me.all;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.me.Me;
import com.elrimex.liangyuan.ui.me.like.LikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    static void tap(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void albumShowsTheAddTileThenMyPhotosAndAPhotoOpensItsDynamic() throws Exception {
        Me.signIn("13800000641");
        Me.call("index/userdynamic", "imgs", "http://api.matchmaker.example/two/img/a.png", "content", "周末");
        int tpid = Me.call("user/photolist", "type", 2, "page", 1).getJSONArray("info").getJSONObject(0).getIntValue("id");
        AllActivity activity = Robolectric.buildActivity(AllActivity.class, new Intent().putExtra("data", 2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(list) == 2);

        tap(list, 1, R.id.image);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(tpid, started.getIntExtra("data", 0));
    }

    @Test
    public void likesShowThePhotosOfTheDynamicsILiked() throws Exception {
        Server.signUp("13800000642");
        Me.call("index/userdynamic", "imgs", "http://api.matchmaker.example/two/img/b.png", "content", "你好");
        int tpid = Me.call("dynamic/dynamiclist", "page", 1).getJSONObject("info").getJSONArray("dynamic").getJSONObject(0).getIntValue("tp_id");
        Me.signIn("13800000643");
        Me.call("dynamic/partzan", "tpid", tpid);
        RecyclerView list = Robolectric.setupActivity(LikeActivity.class).findViewById(R.id.base_list_recycler);
        Server.until(() -> Me.rows(list) == 1);
    }
}
