// Stand-in for BiliShare's configuration: the QQ and WeChat app ids and the image downloader.
package com.bilibili.socialize.share.core;

import android.content.Context;

import com.bilibili.socialize.share.download.IImageDownloader;

public class BiliShareConfiguration {
    private final String qqAppId;
    private final String wxAppId;
    private final IImageDownloader imageDownloader;

    private BiliShareConfiguration(Builder builder) {
        qqAppId = builder.qqAppId;
        wxAppId = builder.wxAppId;
        imageDownloader = builder.imageDownloader;
    }

    public static class Builder {
        private String qqAppId;
        private String wxAppId;
        private IImageDownloader imageDownloader;

        public Builder(Context context) {
        }

        public Builder qq(String appId) {
            qqAppId = appId;
            return this;
        }

        public Builder weixin(String appId) {
            wxAppId = appId;
            return this;
        }

        public Builder imageDownloader(IImageDownloader imageDownloader) {
            this.imageDownloader = imageDownloader;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
