/*
 * Bridges OkGo callbacks to screens. convertSuccess parses the envelope and keeps msg, then
 * onSuccess and onError pass results on only while the owning screen lives, and onAfter drops the
 * lifecycle subscription. The destroyed flag comes from the provider's lifecycle stream, so with a
 * null provider results are always delivered. Subclasses override whichever empty onSuccess and
 * onFailure hooks they need.
 */
package com.elrimex.baiyuanxiangqin.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;
import rx.Subscription;

/**
 * Reads the {code,msg,info} envelope: code 1 hands info, converted to T, to onSuccess; any other
 * code and any network error reach onFailure. Nothing is delivered once the screen that made the
 * request is destroyed.
 */
public class HTTPCallback<T> extends AbsCallback<T> {
    /**
     * Matches a literal backslash-u followed by exactly four hex digits.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private Subscription mLifecycle;
    private boolean mDestroyed;
    /**
     * Set in convertSuccess and read in onSuccess, so the two-argument hook receives the msg of
     * the same response.
     */
    private String mMsg;

    @SuppressWarnings("unchecked")
    public HTTPCallback(LifecycleProvider provider) {
        if (provider != null) {
            // Listens for the owner's lifecycle events; a DESTROY from either an Activity or a
            // Fragment provider sets the flag.
            mLifecycle = provider.lifecycle().subscribe(event -> {
                if (event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY) {
                    mDestroyed = true;
                }
            });
        }
    }

    public void onSuccess(T data) {
    }

    public void onSuccess(T data, String msg) {
    }

    public void onFailure(Throwable e) {
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        JSONObject body = JSON.parseObject(response.body().string());
        mMsg = body.getString("msg");
        // A non-1 code throws with the server's msg as its message, which OkGo routes to onError
        // and so to onFailure.
        if (body.getIntValue("code") != 1) {
            throw new Exception(mMsg);
        }
        // For an anonymous subclass such as new HTTPCallback<Dynamic>(this) {}, the generic
        // superclass is HTTPCallback<Dynamic>, so info converts to Dynamic. The Object.class
        // branch applies only when the superclass has no type arguments.
        Type type = getClass().getGenericSuperclass();
        return body.getObject("info", type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        // Both hooks run in order, the one-argument form first, so a subclass may override either
        // one.
        if (!mDestroyed) {
            onSuccess(t);
            onSuccess(t, mMsg);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (!mDestroyed) {
            onFailure(e);
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        // Runs after success or error, ending the lifecycle subscription so the callback no longer
        // listens to the screen.
        if (mLifecycle != null) {
            mLifecycle.unsubscribe();
        }
    }

    public static String unicodeToString(String str) {
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement is needed because the decoded char may be '$' or '\', which
            // appendReplacement would otherwise read as a group reference or an escape.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
