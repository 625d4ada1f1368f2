/*
 * Posts only uid and token to gift/iscontact and hands the info value, read as a String, to
 * onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftIsContactRequest extends BaseRequest<String> {
    public void GiftIsContact() {
        HttpParams params = API.getUserParams();
        post(params, "gift/iscontact");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
