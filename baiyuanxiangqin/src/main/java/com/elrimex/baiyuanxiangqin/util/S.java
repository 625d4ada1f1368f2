package com.elrimex.baiyuanxiangqin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App state: the main screen while it lives.
 */
public class S {

    private static final S INSTANCE = new S();
    private Activity mIndexActivity;

    public static S getInstance() {
        return INSTANCE;
    }

    public void setIndexActivity(Activity activity) {
        mIndexActivity = activity;
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Closes the main screen and forgets it, as on logout.
     */
    public void exit() {
        if (mIndexActivity != null) {
            mIndexActivity.finish();
            mIndexActivity = null;
        }
    }
}
