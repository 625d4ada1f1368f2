/*
 * Posts type with the user's uid and token to index/jisupay.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public abstract class IndexJisupayRequest extends BaseRequest<List<IndexJisupay>> {
    public void IndexJisupay(String type) {
        HttpParams params = API.getUserParams();
        params.put("type", type);
        post(params, "index/jisupay");
    }

    @Override
    List<IndexJisupay> convert(JSONObject body) {
        // info is parsed as a JSON array, and each element becomes one IndexJisupay in server
        // order.
        return JSON.parseArray(body.getString("info"), IndexJisupay.class);
    }
}
