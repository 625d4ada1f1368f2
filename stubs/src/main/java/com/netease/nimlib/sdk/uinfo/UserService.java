// Stand-in for NIM SDK's UserService: profiles are known once fetched; every account can be fetched.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> fetched = new ArrayList<>();
        for (String account : accounts) {
            // Each requested account gets a profile holding only its account, always with code
            // 200, while the SDK asks its server.
            NimUserInfo info = () -> account;
            users.put(account, info);
            fetched.add(info);
        }
        return new InvocationFuture<>(fetched, 200);
    }
}
