// Stand-in for the apps' modified NIM UI kit: login through the stand-in SDK, a plain one-to-one chat screen.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.stub.P2PChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static String account;
    private static final Map<String, List<String>> sentMessages = new HashMap<>();

    public static void init(Context context) {
        init(context, new UIKitOptions());
    }

    public static void init(Context context, UIKitOptions options) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (NimUIKit.context != null && app != NimUIKit.context) {
            account = null;
            sentMessages.clear();
        }
        NimUIKit.context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void setmVip(boolean vip) {
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PChatActivity.class);
        intent.putExtra(P2PChatActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sent texts live only in this map, keyed by the logged-in account and the peer, for as long
     * as the process runs. The kit's chat screen sends them through the SDK instead.
     */
    public static synchronized List<String> getSentMessages(String toAccount) {
        String key = account + "/" + toAccount;
        List<String> messages = sentMessages.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            sentMessages.put(key, messages);
        }
        return messages;
    }
}
