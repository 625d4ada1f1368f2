package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

/**
 * Sends a greeting ("" = the system greeting). Callers read every answer in onErrorResult: code
 * "1" means it was sent.
 */
public abstract class UserSendmsgRequrst extends BaseRequest<String> {
    public void UserOnesendmsg(String uid, String content) {
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        params.put("content", content);
        post(params, "user/onesendmsg");
    }

    @Override
    public void onSuccessResult(String msg) {
        onErrorResult("1", msg);
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("msg");
    }
}
