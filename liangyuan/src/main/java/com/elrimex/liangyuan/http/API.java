/*
 * Static helpers that begin each request. getUserParams builds uid and token from the stored User,
 * and buildRequest turns params and a path into a POST to Config.API_HOST followed by that path.
 */
package com.elrimex.liangyuan.http;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.bean.User;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class API {
    private API() {
    }

    public static HttpParams getUserParams() {
        HttpParams params = new HttpParams();
        User user = App.realm.where(User.class).findFirst();
        // With no User row the params come back empty, so the request goes out without uid or
        // token.
        if (user != null) {
            params.put("uid", user.getId());
            params.put("token", user.getToken());
        }
        return params;
    }

    public static PostRequest buildRequest(HttpParams params, String path) {
        // The path is appended as is. For example, "gift/bean" posts to Config.API_HOST +
        // "gift/bean".
        return OkGo.post(Config.API_HOST + path).params(params);
    }
}
