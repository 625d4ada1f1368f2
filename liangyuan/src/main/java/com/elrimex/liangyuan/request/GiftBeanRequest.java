/*
 * Posts only the user's uid and token to gift/bean and converts info to a GiftBeanResult holding
 * u_bean and contact_price.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.lzy.okgo.model.HttpParams;

public abstract class GiftBeanRequest extends BaseRequest<GiftBeanResult> {
    public void GiftBean() {
        HttpParams params = API.getUserParams();
        post(params, "gift/bean");
    }

    @Override
    GiftBeanResult convert(JSONObject body) {
        return body.getObject("info", GiftBeanResult.class);
    }
}
