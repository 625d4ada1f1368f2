/*
 * Keeps the application Context and the current account in static fields; getContext returns null
 * until setContext runs, and setAccount also hands the account to NimUIKit.
 */
package com.elrimex.liangyuan.wangyi;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class DemoCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }
}
