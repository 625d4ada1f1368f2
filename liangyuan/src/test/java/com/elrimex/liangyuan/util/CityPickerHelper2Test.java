package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityPickerHelper2Test {

    @Test
    public void pickedCityComesWithTheIdsOfItsProvinceAndCity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> picked = new ArrayList<>();
        new CityPickerHelper2(activity, false)
                .setListener((p, c, d, code) -> picked.add(p.area + "-" + c.area + " " + p.id + "-" + c.id + " " + code))
                .show();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("[北京市-北京市 11-1101 1101]", picked.toString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
