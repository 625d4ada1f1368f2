/*
 * Submits profile edits for this screen. doCommit adds the caller's key-value pairs and some fixed
 * client fields to the user parameters, posts them to user/edituser and tells the view of success
 * or passes it the error.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class AdvancePresenter extends BasePresenter<AdvanceContract.View> implements AdvanceContract.Presenter {

    AdvancePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        params.put(kv);
        // These client fields go with every edit, whatever the caller supplied.
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        params.put("teltype", 2);
        // The reply body is ignored; the view only learns that the edit went through.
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
