/*
 * Asks the server whether a phone number is registered and reports the answer to
 * InputContract.View as a boolean.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.input;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class InputPresenter extends BasePresenter<InputContract.View>
        implements InputContract.Presenter{

    InputPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheck(String phoneNumber) {
        // Parameters start empty rather than from API.getUserParams(), as the other presenters do;
        // mobile and a fixed appversign value are added.
        HttpParams params = new HttpParams();
        params.put("mobile", phoneNumber);
        params.put("appversign", "126");
        API.buildRequest(params, "index/checktel")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A status of 1 yields true and leads to sign-in; any other status, 0 for
                        // example, yields false and leads to sign-up.
                        getView().onCheckResult(data.getIntValue("status") == 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }
}
