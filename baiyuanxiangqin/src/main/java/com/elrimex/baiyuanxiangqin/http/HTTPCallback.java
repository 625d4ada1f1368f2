package com.elrimex.baiyuanxiangqin.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the {code,msg,info} envelope: code 1 hands info, as T, to onSuccess; any other code hands
 * msg to onFailure.
 */
public abstract class HTTPCallback<T> extends AbsCallback<T> {
    private final LifecycleProvider mProvider;
    private String mMessage;

    public HTTPCallback(LifecycleProvider provider) {
        this.mProvider = provider;
    }

    public void onSuccess(T data) {
    }

    public void onSuccess(T data, String message) {
    }

    public abstract void onFailure(Throwable e);

    @Override
    public T convertSuccess(Response response) throws Exception {
        JSONObject json = JSON.parseObject(response.body().string());
        mMessage = json.getString("msg");
        if (json.getIntValue("code") != 1) {
            throw new ServerException(mMessage);
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return json.getObject("info", type);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        onSuccess(t);
        onSuccess(t, mMessage);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        onFailure(e instanceof ServerException ? new Throwable(e.getMessage()) : e);
    }

    public static String unicodeToString(String text) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    private static class ServerException extends Exception {
        ServerException(String message) {
            super(message);
        }
    }
}
