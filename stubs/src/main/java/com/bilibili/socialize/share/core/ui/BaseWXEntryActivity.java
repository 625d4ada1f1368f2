// Stand-in for BiliShare's WeChat callback screen: WeChat never calls back here, so it just closes.
package com.bilibili.socialize.share.core.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseWXEntryActivity extends Activity {

    protected abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
