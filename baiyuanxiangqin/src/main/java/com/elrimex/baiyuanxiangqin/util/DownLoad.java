/*
 * Queues an APK download with the system DownloadManager through one shared instance.
 */
package com.elrimex.baiyuanxiangqin.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands an update package to the system download manager.
 */
public class DownLoad {

    private static final DownLoad INSTANCE = new DownLoad();

    public static DownLoad Initialize() {
        return INSTANCE;
    }

    public void DownLoad(Context context, String url, String appName) {
        // The file lands in the public Downloads folder as appName + ".apk", and the notification
        // stays visible during the download and after it completes. The download runs in the
        // system service, so it goes on after the calling screen closes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(appName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
