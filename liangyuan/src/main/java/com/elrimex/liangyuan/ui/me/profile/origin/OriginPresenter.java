/*
 * Sends profile edits for this screen. doCommit puts the caller's key-value pairs and three fixed
 * client fields into the user parameters, posts them to user/edituser and reports either success
 * or the failure to the view.
 */
package com.elrimex.liangyuan.ui.me.profile.origin;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class OriginPresenter extends BasePresenter<OriginContract.View> implements OriginContract.Presenter {

    OriginPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        params.put(kv);
        // These fixed fields are added on every commit, after the caller's pairs.
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        params.put("teltype", 2);
        // The JSON reply is not read; success only triggers the view's commit callback.
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject data) {
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
