/*
 * Checks the matching filter screen end to end. It is started through its own starter method,
 * shows the address it was given, clears its values and has an age option tapped. On submit it
 * returns result code 1 with an empty address id and age.
 */
package com.elrimex.baiyuanxiangqin.ui.matching.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void clearedFilterComesBackEmpty() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is captured from the caller, not built by hand, so the screen receives the
        // same extras the starter method sets.
        FilterActivity.startFilterActivity(caller, "浙江-杭州", "11-87", "20 - 30");
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        assertEquals("浙江-杭州", ((TextView) activity.findViewById(R.id.matching_filter_address_value)).getText().toString());
        activity.findViewById(R.id.matching_filter_clear).performClick();
        // The main looper is drained so the labels updated by the clear click are read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不限", ((TextView) activity.findViewById(R.id.matching_filter_age_value)).getText().toString());
        activity.findViewById(R.id.matching_filter_age).performClick();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.matching_filter_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Result code 1 is expected on submit, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("address_id"));
        // Both values come back as empty strings after clearing, even though an age option was
        // tapped.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("age"));
    }
}
