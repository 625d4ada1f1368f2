/*
 * Loads and saves MateInfo data for this screen. doFetch posts the user parameters to
 * user/mateinfo and turns the JSON reply into a MateInfo for the view. doCommit adds the caller's
 * pairs to the user parameters and posts them to user/editmate. Both methods send any failure to
 * the view's onError.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.MateInfo;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class OtherPresenter extends BasePresenter<OtherContract.View> implements OtherContract.Presenter {

    OtherPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch() {
        API.buildRequest(API.getUserParams(), "user/mateinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject data) {
                // The reply is serialised and parsed again so fastjson maps it onto MateInfo's
                // fields.
                getView().onFetchSuccess(JSON.parseObject(data.toJSONString(), MateInfo.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        params.put(kv);
        // Unlike the fetch, this callback is typed String and the body is never read; success only
        // signals the view.
        API.buildRequest(params, "user/editmate").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String data) {
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
