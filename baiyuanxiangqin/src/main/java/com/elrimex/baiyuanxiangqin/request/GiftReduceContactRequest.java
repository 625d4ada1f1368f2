/*
 * Takes the same buid and type parameters as the look-contact call but posts them to
 * gift/reducecontact, returning info as a String.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftReduceContactRequest extends BaseRequest<String> {
    public void GiftReduceContact(String buid, String type) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("type", type);
        post(params, "gift/reducecontact");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
