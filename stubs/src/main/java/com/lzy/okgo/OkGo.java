// Stand-in for OkGo 2.x's entry point (com.lzy.okgo.OkGo): requests hand on to OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Unlike OkGo, this stub keeps only a retry count and interceptors; timeouts, cookie stores, cache
 * modes and common headers or params can't be set.
 */
public class OkGo {
    private static OkGo instance;
    private static Application context;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private int retryCount = 3;

    public static synchronized void init(Application app) {
        if (app != context) {
            instance = null;
        }
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }
}
