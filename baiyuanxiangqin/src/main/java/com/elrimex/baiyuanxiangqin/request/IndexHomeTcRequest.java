package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;

public abstract class IndexHomeTcRequest {

    public abstract void onSuccessResult(String result);

    public void onErrorResult(String code, String msg) {
    }

    public void IndexHomeTc() {
        API.buildRequest(API.getUserParams(), "index/hometc").execute(new ResultCallback<String>(String.class) {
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
