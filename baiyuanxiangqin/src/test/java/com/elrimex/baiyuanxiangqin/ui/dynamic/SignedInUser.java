package com.elrimex.baiyuanxiangqin.ui.dynamic;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.exception.NullViewException;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.stubs.server.StandInServer;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Signs a new account up on the stand-in server and stores it as the app's signed-in User. */
public class SignedInUser {

    public static int signUp() throws Exception {
        int uid = register("139" + (10000000 + (int) (Math.random() * 89999999)));
        store(uid);
        return uid;
    }

    public static int register(String tel) throws Exception {
        settle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StandInServer.start();
        API.buildRequest(new HttpParams("mobile", tel), "index/sendcode").execute().close();
        HttpParams params = new HttpParams("mobile", tel);
        params.put("checkcode", StandInServer.lastCode(tel));
        params.put("password", "123456");
        String body = API.buildRequest(params, "index/register").execute().body().string();
        return JSON.parseObject(body).getJSONObject("info").getIntValue("u_id");
    }

    public static void store(int uid) {
        App.realm.executeTransaction(realm -> {
            realm.delete(User.class);
            realm.createOrUpdateObjectFromJson(User.class, "{\"id\":" + uid + ",\"mark\":4}");
        });
    }

    /** Lands the answers still on their way to an earlier test's screens, which may be gone by now. */
    public static void settle() throws InterruptedException {
        // OkHttp names a thread after the call it runs; each test's app builds its own client.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")); i++) Thread.sleep(20);
        while (true) try {
            shadowOf(Looper.getMainLooper()).idle();
            return;
        } catch (NullViewException gone) {
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
