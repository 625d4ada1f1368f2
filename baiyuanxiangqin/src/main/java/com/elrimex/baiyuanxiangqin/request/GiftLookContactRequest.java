/*
 * Posts gift/lookcontact for the user named by buid, with a type value on top of uid and token,
 * and converts info into a GiftLookContactResult holding status, price and contact strings.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftLookContactRequest extends BaseRequest<GiftLookContactResult> {
    public void GiftLookContact(String buid, String type) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("type", type);
        post(params, "gift/lookcontact");
    }

    @Override
    GiftLookContactResult convert(JSONObject body) {
        return body.getObject("info", GiftLookContactResult.class);
    }
}
