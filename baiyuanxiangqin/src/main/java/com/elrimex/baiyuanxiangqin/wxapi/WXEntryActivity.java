/*
 * Gives the share library's base WeChat entry activity the WeChat app id stored in Config.
 */
package com.elrimex.baiyuanxiangqin.wxapi;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;
import com.elrimex.baiyuanxiangqin.Config;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override protected String getAppId() {
        return Config.APP_ID_WECHAT;
    }
}
