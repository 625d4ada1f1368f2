/*
 * Builds the IM SDK options with the SDK's storage root set to the app's cache directory.
 */
package com.elrimex.liangyuan.wangyi;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

public class NimSDKOptionConfig {
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        return options;
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null, as it does when
        // external storage is unavailable.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
