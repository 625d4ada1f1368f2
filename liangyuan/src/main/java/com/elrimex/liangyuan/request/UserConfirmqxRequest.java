/*
 * Posts qid with the user's uid and token to user/confirmqx and converts info to a
 * UserConfirmqxResult holding q_updatetime.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.UserConfirmqxResult;
import com.lzy.okgo.model.HttpParams;

public abstract class UserConfirmqxRequest extends BaseRequest<UserConfirmqxResult> {
    public void UserConfirmqx(int qid) {
        HttpParams params = API.getUserParams();
        params.put("qid", qid);
        post(params, "user/confirmqx");
    }

    @Override
    UserConfirmqxResult convert(JSONObject body) {
        return body.getObject("info", UserConfirmqxResult.class);
    }
}
