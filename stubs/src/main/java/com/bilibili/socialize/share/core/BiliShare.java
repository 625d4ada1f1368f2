// Stand-in for BiliShare: neither QQ nor WeChat is installed here, so every share reports that.
package com.bilibili.socialize.share.core;

import android.app.Activity;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class BiliShare {
    public static final int NOT_INSTALLED = -1;
    private static final BiliShare global = new BiliShare();

    private BiliShareConfiguration configuration;

    public static BiliShare global() {
        return global;
    }

    /**
     * The configuration is stored but never read here, unlike BiliShare, which shares through the
     * configured app ids.
     */
    public void config(BiliShareConfiguration configuration) {
        this.configuration = configuration;
    }

    public void share(Activity activity, SocializeMedia type, BaseShareParam params,
                      SocializeListeners.ShareListener listener) {
        String app = type == SocializeMedia.QQ || type == SocializeMedia.QZONE ? "QQ" : "微信";
        listener.onStart(type);
        listener.onError(type, NOT_INSTALLED, new IllegalStateException("未安装" + app));
    }
}
