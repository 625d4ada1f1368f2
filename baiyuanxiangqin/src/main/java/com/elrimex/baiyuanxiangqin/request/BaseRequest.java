package com.elrimex.baiyuanxiangqin.request;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Posts one request and reads the {code,msg,info} answer: code 1 hands the converted answer to
 * onSuccessResult, any other code goes to onErrorResult with the server's code and msg, a network
 * error with code "-1".
 */
public abstract class BaseRequest<T> {
    public abstract void onSuccessResult(T result);

    public void onErrorResult(String code, String msg) {
        T2.getInstance().show(msg, Toast.LENGTH_SHORT);
    }

    abstract T convert(JSONObject body);

    void post(HttpParams params, String path) {
        API.buildRequest(params, path).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject body = JSON.parseObject(s);
                String code = body.getString("code");
                if ("1".equals(code)) {
                    onSuccessResult(convert(body));
                } else {
                    onErrorResult(code, body.getString("msg"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onErrorResult("-1", e.getMessage());
            }
        });
    }
}
