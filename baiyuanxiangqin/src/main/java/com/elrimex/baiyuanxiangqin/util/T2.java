/*
 * Shows toasts through one shared instance holding the application context; init must run first,
 * since both show methods use that context.
 */
package com.elrimex.baiyuanxiangqin.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toasts from anywhere, once init has been given a context.
 */
public class T2 {

    private static final T2 INSTANCE = new T2();
    private Context mContext;

    public static T2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context outlives any screen, so a toast can still be shown after the
        // caller is gone.
        mContext = context.getApplicationContext();
    }

    public void show(String text, int duration) {
        Toast.makeText(mContext, text, duration).show();
    }

    public void show(@StringRes int text, int duration) {
        // Resolves the string resource, then hands the text to the other overload.
        show(mContext.getString(text), duration);
    }
}
