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
     * The UMENG_CHANNEL meta-data of the manifest, or "" when it has none.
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

    /**
     * [0] the lowest ages, [1] for each of them the highest ages from it up. New lists on each
     * call, since the picker inserts into them.
     */
    public static List[] getAgeRangeOptions() {
        List<String> min = new ArrayList<>();
        List<List<String>> max = new ArrayList<>();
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
