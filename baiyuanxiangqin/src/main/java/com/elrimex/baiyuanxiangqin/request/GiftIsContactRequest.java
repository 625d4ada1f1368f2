package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;

public abstract class GiftIsContactRequest {

    public abstract void onSuccessResult(String result);

    public void onErrorResult(String code, String msg) {
    }

    public void GiftIsContact() {
        API.buildRequest(API.getUserParams(), "gift/iscontact").execute(new ResultCallback<String>(String.class) {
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
