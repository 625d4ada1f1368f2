package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftReduceContactRequest {

    public abstract void onSuccessResult(String result);

    public void onErrorResult(String code, String msg) {
    }

    public void GiftReduceContact(String buid, String type) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("type", type);
        API.buildRequest(params, "gift/reducecontact").execute(new ResultCallback<String>(String.class) {
            @Override
            void onResult(String result) {
                onSuccessResult(result);
            }

            @Override
            void onFailed(String code, String msg) {
                onErrorResult(code, msg);
            }
        });
    }
}
