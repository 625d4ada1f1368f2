/*
 * OkHttp interceptor that logs each call's method, URL, status code and elapsed milliseconds under
 * Config.LOG_TAG, then returns the response unchanged.
 */
package com.elrimex.baiyuanxiangqin.http;

import android.util.Log;

import com.elrimex.baiyuanxiangqin.Config;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The timing spans chain.proceed, so it covers later interceptors and the network round
        // trip; if proceed throws, nothing is logged.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Log.d(Config.LOG_TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
