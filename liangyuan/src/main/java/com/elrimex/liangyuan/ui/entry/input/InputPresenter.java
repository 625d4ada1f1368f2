/*
 * Sends the entered number to "index/checktel" and tells the view whether it belongs to a
 * registered account.
 */
package com.elrimex.liangyuan.ui.entry.input;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class InputPresenter extends BasePresenter<InputContract.View> implements InputContract.Presenter {

    InputPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheck(String phoneNumber) {
        // Starts from empty params rather than API.getUserParams(), adding only the number and an
        // appversign of 1.
        HttpParams params = new HttpParams();
        params.put("mobile", phoneNumber);
        params.put("appversign", 1);
        API.buildRequest(params, "index/checktel").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // A status of 1 means registered, and anything else, including a missing key read
                // as 0, leads to sign-up.
                getView().onCheckResult(data.getIntValue("status") == 1);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
