package com.elrimex.baiyuanxiangqin.wangyi;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * The application context and the signed-in IM account, shared with the IM UI kit.
 */
public class DemoCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        NimUIKit.setAccount(account);
    }
}
