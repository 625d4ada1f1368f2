package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftLookContactRequest {

    public abstract void onSuccessResult(GiftLookContactResult result);

    public void onErrorResult(String code, String msg) {
    }

    public void GiftLookContact(String buid, String type) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("type", type);
        API.buildRequest(params, "gift/lookcontact").execute(new ResultCallback<GiftLookContactResult>(GiftLookContactResult.class) {
            @Override
            void onResult(GiftLookContactResult result) {
                onSuccessResult(result);
            }

            @Override
            void onFailed(String code, String msg) {
                onErrorResult(code, msg);
            }
        });
    }
}
