/*
 * Gives tests access to StandInServer. signUp registers a new phone number through the app's own
 * API requests and stores the resulting user in Realm. settle, resetClicks and until keep tests
 * from disturbing each other and wait for asynchronous answers. signUp runs settle and resetClicks
 * first, so answers and click debouncing left over from earlier tests do not carry into the new
 * account.
 */
package com.elrimex.liangyuan;

import com.alibaba.fastjson.JSON;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.exception.NullViewException;
import com.elrimex.liangyuan.http.API;
import com.elrimex.stubs.server.StandInServer;
import com.lzy.okgo.model.HttpParams;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/** The stand-in server as tests use it. */
public class Server {

    public static int signUp(String tel) throws Exception {
        settle();
        resetClicks();
        StandInServer.start();
        HttpParams params = new HttpParams("mobile", tel);
        API.buildRequest(params, "index/sendcode").execute().close();
        // The code StandInServer issued for sendcode is read back from it to complete the register
        // request.
        params.put("checkcode", StandInServer.lastCode(tel));
        params.put("password", "secret");
        int uid = JSON.parseObject(API.buildRequest(params, "index/register").execute().body().string())
                .getJSONObject("info").getIntValue("u_id");
        User user = new User();
        user.setId(uid);
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(user));
        return uid;
    }

    /** Lands the answers still on their way to an earlier test's screens, which may be gone by now. */
    public static void settle() throws InterruptedException {
        // OkHttp names a thread after the call it runs; each test's app builds its own client.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")); i++) Thread.sleep(20);
        // Idling can throw NullViewException when an answer reaches a screen that no longer
        // exists; the loop idles again until one pass finishes cleanly.
        while (true) try {
            ShadowLooper.idleMainLooper();
            return;
        } catch (NullViewException gone) {
        }
    }

    public static void resetClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Forces the static enabled flag of DebouncingOnClickListener back to true, so a click
        // left pending earlier does not swallow the next test's first click.
        enabled.setBoolean(null, true);
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each round;
        // throws AssertionError if done is still false at the end.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (!done.getAsBoolean()) throw new AssertionError("no answer");
    }
}
