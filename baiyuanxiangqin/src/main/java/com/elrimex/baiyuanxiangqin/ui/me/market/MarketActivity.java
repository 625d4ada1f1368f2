/*
 * A pay screen that reuses UserJisuPayActivity with its own title, pay type "4" and item list.
 * doFetch reads the "marketItems" array from the "index/vipmoney" response and passes it to
 * onFetchSuccess. Failures go to onError.
 */
package com.elrimex.baiyuanxiangqin.ui.me.market;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;

public class MarketActivity extends UserJisuPayActivity {

    /**
     * Starts the screen from the given context without extra data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MarketActivity.class));
    }

    @Override
    protected int title() {
        return R.string.title_market;
    }

    @Override
    protected String payType() {
        return "4";
    }

    @Override
    protected void doFetch() {
        API.buildRequest(API.getUserParams(), "index/vipmoney").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                onFetchSuccess(data.getJSONArray("marketItems"));
            }

            @Override
            public void onFailure(Throwable e) {
                MarketActivity.this.onError(e);
            }
        });
    }
}
