package com.elrimex.liangyuan.ui.me;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

/** A signed-in user with a stored profile, as the Me tab's screens find it. */
public class Me {

    /** Signs tel up, stores its user/userinfo as the User and a Settings row; the uid. */
    public static int signIn(String tel) throws Exception {
        App.realm.executeTransaction(realm -> {
            realm.delete(User.class);
            realm.delete(Settings.class);
            realm.insertOrUpdate(new Settings());
        });
        int uid = Server.signUp(tel);
        reload();
        return uid;
    }

    /** Stores the server's user/userinfo again. */
    public static User reload() throws Exception {
        String info = call("user/userinfo").getJSONObject("info").toJSONString();
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, info));
        return App.realm.where(User.class).findFirst();
    }

    /** The rows a list screen shows (its adapter's data). */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A request as the stored user (keys and values alternate); the whole answer. */
    public static JSONObject call(String path, Object... keyValues) throws Exception {
        HttpParams params = API.getUserParams();
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        return JSON.parseObject(API.buildRequest(params, path).execute().body().string());
    }
}
