package com.elrimex.baiyuanxiangqin.wangyi.util.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to crash.log in the cache folder, then hands
 * the exception on to the handler that was there before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final File mLog;
    private final Thread.UncaughtExceptionHandler mDefault;

    private AppCrashHandler(Context context) {
        mLog = new File(context.getCacheDir(), "crash.log");
        mDefault = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(mLog, true))) {
            ex.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        if (mDefault != null) {
            mDefault.uncaughtException(thread, ex);
        }
    }
}
