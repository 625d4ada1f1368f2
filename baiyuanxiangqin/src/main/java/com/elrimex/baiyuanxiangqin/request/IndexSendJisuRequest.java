package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSON;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.IndexSendJisuResult;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sends a quick-contact text. The whole answer (code and msg) goes to onSuccessResult, which tells
 * a sent text from a missing credit; only a failed call goes to onErrorResult.
 */
public abstract class IndexSendJisuRequest {

    public abstract void onSuccessResult(IndexSendJisuResult result);

    public abstract void onErrorResult(String code, String msg);

    public void IndexSendJisu(int vuid, String content) {
        HttpParams params = API.getUserParams();
        params.put("vuid", vuid);
        params.put("content", content);
        API.buildRequest(params, "index/sendjisu").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                onSuccessResult(JSON.parseObject(s, IndexSendJisuResult.class));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onErrorResult(response == null ? "" : String.valueOf(response.code()), e.getMessage());
            }
        });
    }
}
