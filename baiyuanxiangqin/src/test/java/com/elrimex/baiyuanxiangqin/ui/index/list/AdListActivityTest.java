package com.elrimex.baiyuanxiangqin.ui.index.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {

    @Test
    public void adOpensItsPage() throws Exception {
        SignedInUser.signUp();
        AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        View image = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.image);
        image.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://api.matchmaker.example/two/web/help.html", started.getStringExtra("data"));
    }
}
