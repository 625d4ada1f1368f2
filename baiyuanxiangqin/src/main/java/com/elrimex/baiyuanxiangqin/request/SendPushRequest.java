package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class SendPushRequest {

    public abstract void onSuccessResult(String result);

    public void onErrorResult(String code, String msg) {
    }

    public void SendPush(String uid, String type) {
        HttpParams params = API.getUserParams();
        params.put("vuid", uid);
        params.put("type", type);
        API.buildRequest(params, "send/push").execute(new ResultCallback<String>(String.class) {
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
