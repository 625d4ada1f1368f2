/*
 * Posts gift/iscontact with only the user's uid and token, and passes the info field, read as a
 * String, to onSuccessResult.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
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
