// Stand-in for OkGo 2.x's POST request: form-encoded, or multipart when a file is put; sent by OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Unlike OkGo's PostRequest, this stub offers only params(HttpParams); headers, tags, single
 * key-value params and raw bodies such as upString or upJson can't be set.
 */
public class PostRequest<T> {
    private final String url;
    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public Response execute() throws IOException {
        OkGo okGo = OkGo.getInstance();
        int attempt = 0;
        while (true) {
            try {
                return okGo.getOkHttpClient().newCall(buildRequest()).execute();
            } catch (IOException e) {
                if (attempt++ >= okGo.getRetryCount()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Unlike OkGo, this makes no onBefore or progress calls and caches nothing; only onSuccess or
     * onError, then onAfter, reach the callback, posted to the main thread.
     */
    public void execute(AbsCallback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            private int attempt;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt++ < OkGo.getInstance().getRetryCount()) {
                    OkGo.getInstance().getOkHttpClient().newCall(call.request()).enqueue(this);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, call, response, new IOException("HTTP " + response.code() + " from " + url));
                    return;
                }
                T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                    return;
                }
                OkGo.getInstance().getDelivery().post(() -> {
                    callback.onSuccess(t, call, response);
                    callback.onAfter(t, null);
                });
            }
        });
    }

    private void deliverError(AbsCallback<T> callback, Call call, Response response, Exception e) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(call, response, e);
            callback.onAfter(null, e);
        });
    }

    private Request buildRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
