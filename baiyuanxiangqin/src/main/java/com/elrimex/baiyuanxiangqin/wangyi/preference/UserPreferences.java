/*
 * Reads the notification toggle from the private "UserPreferences" store, on by default when
 * unset; DemoCache.setContext must have run first.
 */
package com.elrimex.baiyuanxiangqin.wangyi.preference;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.wangyi.DemoCache;

public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
