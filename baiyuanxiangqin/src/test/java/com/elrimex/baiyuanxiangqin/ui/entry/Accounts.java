package com.elrimex.baiyuanxiangqin.ui.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.stubs.server.StandInServer;
import com.lzy.okgo.model.HttpParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Accounts on the stand-in server, the activity the app starts next, and its toasts. */
public class Accounts {

    public static String newTel() {
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    /** Registers the number with password 123456; returns its uid. */
    public static int register(String tel) throws Exception {
        StandInServer.start();
        API.buildRequest(new HttpParams("mobile", tel), "index/sendcode").execute().close();
        HttpParams params = new HttpParams("mobile", tel);
        params.put("checkcode", StandInServer.lastCode(tel));
        params.put("password", "123456");
        return post(params, "index/register").getIntValue("u_id");
    }

    /** Posts as the given user; returns the answer's info. */
    public static JSONObject post(int uid, String path, String... keyValues) throws Exception {
        HttpParams params = new HttpParams("uid", String.valueOf(uid));
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return post(params, path);
    }

    private static JSONObject post(HttpParams params, String path) throws Exception {
        JSONObject body = JSON.parseObject(API.buildRequest(params, path).execute().body().string());
        Object info = body.get("info");
        return info instanceof JSONObject ? (JSONObject) info : body;
    }

    /** Stores the account as the app's signed-in User, as sign-in does. */
    public static void store(int uid) throws Exception {
        JSONObject user = post(uid, "user/userinfo");
        App.realm.executeTransaction(realm -> {
            realm.delete(User.class);
            realm.createOrUpdateObjectFromJson(User.class, user.toJSONString());
        });
    }

    /** Waits for the next activity the app starts (the system's permission screen aside) and creates it. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = null;
        for (int i = 0; i < 200 && (intent == null || intent.getComponent() == null); i++) {
            SignedInUser.await(() -> app.peekNextStartedActivity() != null);
            intent = app.getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void awaitToast(String text) throws Exception {
        SignedInUser.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
