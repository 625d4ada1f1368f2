/*
 * Posts qq, vx and tel with the user's uid and token to gift/contact. The result is the info value
 * read as a String.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftContactRequest extends BaseRequest<String> {
    public void GiftContact(String qq, String vx, String tel) {
        HttpParams params = API.getUserParams();
        params.put("qq", qq);
        params.put("vx", vx);
        params.put("tel", tel);
        post(params, "gift/contact");
    }

    @Override
    String convert(JSONObject body) {
        return body.getString("info");
    }
}
