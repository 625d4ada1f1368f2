/*
 * Checks that the home filter screen lists the basic items followed by the exact items, and
 * returns only the picked values as a JSON object in its result intent.
 */
package com.elrimex.baiyuanxiangqin.ui.index.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void chosenValuesComeBackAsTheFilter() throws Exception {
        SignedInUser.signUp();
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        LinearLayout items = activity.findViewById(R.id.ll_items);
        SignedInUser.await(() -> items.getChildCount() > 0);
        // The list holds the basic items and then the exact items, so the child count equals both
        // sizes added together and exact item k sits at index basic + k.
        int basic = App.getBasicItems().size();
        assertEquals("在线", App.getExactItems().get(1).getName());
        assertEquals(basic + App.getExactItems().size(), items.getChildCount());

        // Child 0 is the first basic item. Child basic + 1 is the exact item named in the check
        // above, so with 5 basic items it is child 6.
        items.getChildAt(0).performClick();
        items.getChildAt(basic + 1).performClick();
        activity.findViewById(R.id.bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        JSONObject filter = JSON.parseObject(result.getStringExtra("data"));
        assertEquals("18-25", filter.getString("ageId"));
        assertEquals("1", filter.getString("online"));
        // Only the two clicked items may appear, so a size of exactly 2 rules out any extra keys
        // in the filter.
        assertEquals(2, filter.size());
    }
}
