// Stand-in for BiliShare's web page share content.
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }
}
