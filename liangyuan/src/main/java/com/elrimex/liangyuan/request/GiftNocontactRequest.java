/*
 * Posts only uid and token to gift/nocontact and hands the info value, read as a String, to
 * onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftNocontactRequest extends BaseRequest<String> {
    public void GiftNocontact() {
        HttpParams params = API.getUserParams();
        post(params, "gift/nocontact");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
