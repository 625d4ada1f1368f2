package com.elrimex.baiyuanxiangqin.wangyi.util.crash;

import android.content.Context;
import android.util.Log;

import com.elrimex.baiyuanxiangqin.Config;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppCrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(Config.LOG_TAG, "uncaught exception in " + thread.getName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
