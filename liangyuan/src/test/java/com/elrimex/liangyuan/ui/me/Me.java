/*
 * Helpers for the "me" screen tests. signIn rebuilds the local realm for one fresh account and
 * then calls reload. reload copies the server's user info into the realm, and call sends signed-in
 * requests to any path. rows and tap work on RecyclerViews backed by a BaseQuickAdapter.
 */
package com.elrimex.liangyuan.ui.me;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

public class Me {

    /**
     * The old User and Settings rows are deleted and a new Settings row is inserted. The realm
     * then holds one account, and reload fills its User row.
     */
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

    /**
     * Writes the "info" object from user/userinfo into the User table and returns the first User
     * row.
     */
    public static User reload() throws Exception {
        String info = call("user/userinfo").getJSONObject("info").toJSONString();
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, info));
        return App.realm.where(User.class).findFirst();
    }

    public static int rows(RecyclerView list) {
        // Counts the adapter's data, not the laid-out children. The list must use a
        // BaseQuickAdapter, or the cast throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static void tap(RecyclerView list, int row, int id) {
        // Measuring and laying out at 480 × 1600 makes the list create its child views. Only rows
        // that fit in that height can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The row number is the index among laid-out children, which matches the data index only
        // while the list is scrolled to the top.
        list.getChildAt(row).findViewById(id).performClick();
    }

    /**
     * The arguments alternate key, value. Each value goes through String.valueOf, so "type", 2
     * sends "2". An odd count throws ArrayIndexOutOfBoundsException at keyValues[i + 1].
     */
    public static JSONObject call(String path, Object... keyValues) throws Exception {
        HttpParams params = API.getUserParams();
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        return JSON.parseObject(API.buildRequest(params, path).execute().body().string());
    }
}
