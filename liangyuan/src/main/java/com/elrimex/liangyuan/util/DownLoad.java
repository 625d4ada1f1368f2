/*
 * Hands an APK download to the system DownloadManager. The download runs in the background with a
 * notification shown while it runs and after it completes.
 */
package com.elrimex.liangyuan.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 新版本安装包下载（系统下载管理器）
 */
public class DownLoad {

    public static DownLoad Initialize() {
        return new DownLoad();
    }

    public void DownLoad(Context context, String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the public Downloads folder as name plus ".apk". The same name is
        // also used as the notification title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
