package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the {code,msg,info} answer of a request wrapper: code "1" hands info on as T, any other
 * code (or a failed call) hands on code and msg.
 */
abstract class ResultCallback<T> extends StringCallback {
    private final Class<T> mType;

    ResultCallback(Class<T> type) {
        this.mType = type;
    }

    abstract void onResult(T result);

    abstract void onFailed(String code, String msg);

    @Override
    public void onSuccess(String s, Call call, Response response) {
        JSONObject json = JSON.parseObject(s);
        String code = json.getString("code");
        if ("1".equals(code)) {
            onResult(json.getObject("info", mType));
        } else {
            onFailed(code, json.getString("msg"));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        onFailed(response == null ? "" : String.valueOf(response.code()), e.getMessage());
    }
}
