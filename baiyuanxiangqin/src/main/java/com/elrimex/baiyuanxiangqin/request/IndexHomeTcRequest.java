/*
 * Posts index/hometc with only the user's uid and token, and hands the info field, as a String, to
 * onSuccessResult.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class IndexHomeTcRequest extends BaseRequest<String> {
    public void IndexHomeTc() {
        HttpParams params = API.getUserParams();
        post(params, "index/hometc");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
