/*
 * Two static helpers: one reads the build's channel name from the app's manifest meta-data, the
 * other builds paired lists for choosing a lower and an upper age between 18 and 70.
 */
package com.elrimex.baiyuanxiangqin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Misc values.
 */
public class D {

    private static final int AGE_MIN = 18;
    private static final int AGE_MAX = 70;

    /**
     * Returns "" when the package lookup fails or the UMENG_CHANNEL entry is absent; a non-string
     * value, such as a number, is turned into a string.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public static List[] getAgeRangeOptions() {
        List<String> min = new ArrayList<>();
        List<List<String>> max = new ArrayList<>();
        // Element 0 lists the lower ages 18 to 70, 53 values; element 1 holds, for each lower age,
        // the ages from it up to 70, so the upper age can never be below the lower. For lower age
        // 30, at index 12, that list is 30 to 70, 41 values.
        for (int i = AGE_MIN; i <= AGE_MAX; i++) {
            min.add(String.valueOf(i));
            List<String> to = new ArrayList<>();
            for (int j = i; j <= AGE_MAX; j++) {
                to.add(String.valueOf(j));
            }
            max.add(to);
        }
        return new List[]{min, max};
    }
}
