// Stand-in for NIM SDK's pending result: the callback set on it is called on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private final T result;
    private final int code;

    public InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
