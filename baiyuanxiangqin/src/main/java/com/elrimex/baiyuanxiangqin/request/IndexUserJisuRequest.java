/*
 * Fetches index/userjisu for user vuid and maps info into a UserJisu. vuid is sent as an int next
 * to the uid and token from API.getUserParams.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.bean.UserJisu;
import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class IndexUserJisuRequest extends BaseRequest<UserJisu> {
    public void userJisu(int vuid) {
        HttpParams params = API.getUserParams();
        params.put("vuid", vuid);
        post(params, "index/userjisu");
    }

    @Override
    UserJisu convert(JSONObject body) {
        return body.getObject("info", UserJisu.class);
    }
}
