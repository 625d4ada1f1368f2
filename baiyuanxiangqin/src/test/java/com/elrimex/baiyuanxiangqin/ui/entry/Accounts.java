/*
 * Test helpers for accounts and screen flow. newTel makes a random mobile number, and complete
 * registers it and fills in a profile through API posts. store copies the server's user record
 * into Realm as the signed-in user. next follows the Activity the app last started by building it
 * with the same Intent. awaitToast and click wrap the polling and looper idling that the tests
 * repeat.
 */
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
import com.lzy.okgo.model.HttpParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Accounts {

    /**
     * nextInt(89999999) gives at most 89999998, so the numbers run from 13710000000 to 13799999998
     * and always have eight digits after 137.
     */
    public static String newTel() {
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    /**
     * Registers the number, then posts a nickname and gender, one photo URL and one dynamic, each
     * as that uid.
     */
    public static int complete(String tel) throws Exception {
        int uid = SignedInUser.register(tel);
        post(uid, "user/edituser", "nickName", "小林", "gender", "1");
        post(uid, "index/userphoto", "img", "http://api.matchmaker.example/two/img/a.jpg");
        post(uid, "index/userdynamic", "content", "你好");
        return uid;
    }

    /**
     * keyValues pairs each key with the value after it, so an odd count throws on keyValues[i +
     * 1]. Returns info when it is an object and the whole body otherwise, so a list answer such as
     * user/photolist is read as getJSONArray("info") on the body.
     */
    public static JSONObject post(int uid, String path, String... keyValues) throws Exception {
        HttpParams params = new HttpParams("uid", String.valueOf(uid));
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        JSONObject body = JSON.parseObject(API.buildRequest(params, path).execute().body().string());
        Object info = body.get("info");
        return info instanceof JSONObject ? (JSONObject) info : body;
    }

    /**
     * Replaces any local User with the server's full record, unlike SignedInUser.store, which
     * writes only id and mark.
     */
    public static void store(int uid) throws Exception {
        JSONObject user = post(uid, "user/userinfo");
        App.realm.executeTransaction(realm -> {
            realm.delete(User.class);
            realm.createOrUpdateObjectFromJson(User.class, user.toJSONString());
        });
    }

    /**
     * Takes up to five started Intents, waiting before each and skipping any without a component.
     * It then checks the class and builds that Activity with the same Intent. If nothing arrives,
     * intent stays null and the check throws.
     */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = null;
        for (int i = 0; i < 5 && (intent == null || intent.getComponent() == null); i++) {
            SignedInUser.await(() -> app.peekNextStartedActivity() != null);
            intent = app.getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the latest toast to match, then asserts, so a wrong toast shows its text in the
     * failure.
     */
    public static void awaitToast(String text) throws Exception {
        SignedInUser.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles the main looper after the click, so any work the click posted has run before the test
     * goes on.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
