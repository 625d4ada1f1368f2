/*
 * Posts user/sendpush for a target user with a type, returning info as a String.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class SendPushRequest extends BaseRequest<String> {
    public void SendPush(String uid, String type) {
        HttpParams params = API.getUserParams();
        // The target goes under the key vuid so it does not replace the uid that getUserParams
        // already holds for the signed-in user.
        params.put("vuid", uid);
        params.put("type", type);
        post(params, "user/sendpush");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
