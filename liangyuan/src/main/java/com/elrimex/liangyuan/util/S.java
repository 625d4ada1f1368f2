/*
 * Tracks every activity from creation to destruction through application lifecycle callbacks. It
 * returns the oldest activity still alive and can finish them all, and it also reads the app's
 * version name. Only activities created after init registers the callbacks are tracked.
 */
package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈，App 启动时 init
 */
public class S implements Application.ActivityLifecycleCallbacks {
    private static final S INSTANCE = new S();
    private final List<Activity> mActivities = new ArrayList<>();

    public static S getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public Activity getIndexActivity() {
        // Index 0 is the earliest-created activity still tracked, or null when none is tracked.
        return mActivities.isEmpty() ? null : mActivities.get(0);
    }

    public void exit() {
        // Iterates over a copy, so removals made in onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than null.
            return "";
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
