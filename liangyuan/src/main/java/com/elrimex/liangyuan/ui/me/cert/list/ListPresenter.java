/*
 * Fetches one JSON object from whichever user endpoint the caller names and hands it to the list
 * view as an instance of the caller's class, with failures going to onError.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {

    ListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(String api, Class clazz) {
        API.buildRequest(API.getUserParams(), api)
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The object is turned back into JSON text and parsed again, so fastjson
                        // maps its fields onto clazz by name.
                        getView().onFetchSuccess(JSON.parseObject(data.toJSONString(), clazz));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }
}
