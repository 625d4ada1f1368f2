/*
 * Entry activity for WeChat callbacks; all it adds to the base class is the app id from Config.
 */
package com.elrimex.liangyuan.wxapi;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;
import com.elrimex.liangyuan.Config;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override protected String getAppId() {
        return Config.APP_ID_WECHAT;
    }
}
