/*
 * Shows toasts from anywhere, using the application context saved by init. The resource-id
 * overload resolves the string and passes it to the text overload.
 */
package com.elrimex.liangyuan.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，App 启动时 init
 */
public class T2 {
    private static final T2 INSTANCE = new T2();
    private Context mContext;

    public static T2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void show(String message, int duration) {
        Toast.makeText(mContext, message, duration).show();
    }

    public void show(int resId, int duration) {
        show(mContext.getString(resId), duration);
    }
}
