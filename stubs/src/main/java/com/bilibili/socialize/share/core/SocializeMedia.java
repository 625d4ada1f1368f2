// Stand-in for BiliShare's share targets.
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_MONMENT
}
