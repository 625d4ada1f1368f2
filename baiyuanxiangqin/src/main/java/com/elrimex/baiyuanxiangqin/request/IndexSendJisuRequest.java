/*
 * Sends content to the user vuid through index/sendjisu.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.IndexSendJisuResult;
import com.lzy.okgo.model.HttpParams;

public abstract class IndexSendJisuRequest extends BaseRequest<IndexSendJisuResult> {
    public void IndexSendJisu(int vuid, String content) {
        HttpParams params = API.getUserParams();
        params.put("vuid", vuid);
        params.put("content", content);
        post(params, "index/sendjisu");
    }

    @Override
    IndexSendJisuResult convert(JSONObject body) {
        // Converts the whole body rather than info, so the result holds code and msg; since
        // convert runs only for code "1", getCode returns "1" here.
        return body.toJavaObject(IndexSendJisuResult.class);
    }
}
