package com.elrimex.liangyuan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

/** Other users on the stand-in server, acting by their own uid, beside the signed-in one. */
public class Others {

    /** Clears the stored users and signs up a fresh one; a Settings row (city) as the start leaves it. */
    public static int signedIn(String tel) throws Exception {
        App.realm.executeTransaction(realm -> {
            realm.where(User.class).findAll().deleteAllFromRealm();
            realm.where(Settings.class).findAll().deleteAllFromRealm();
            Settings settings = new Settings();
            settings.setCurrentCity("杭州市");
            realm.insertOrUpdate(settings);
        });
        return Server.signUp(tel);
    }

    /** Registers another user with a nick name, leaving the signed-in one first in Realm. */
    public static int register(String tel, String nickName) throws Exception {
        int uid = Server.signUp(tel);
        call(uid, "user/edituser", "nickName", nickName);
        return uid;
    }

    /** A request as that user; the answer's info. */
    public static Object call(int uid, String path, String... keyValues) throws Exception {
        HttpParams params = new HttpParams("uid", String.valueOf(uid));
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        JSONObject answer = JSON.parseObject(API.buildRequest(params, path).execute().body().string());
        return answer.get("info");
    }
}
