/*
 * One shared instance holds a single error listener. setOnErrorResult replaces whatever an earlier
 * caller registered, and the last listener set receives failures from every later launchChat. The
 * chat opens at once when the account's user info is already available; otherwise it opens later,
 * inside the fetch callback.
 */
package com.elrimex.liangyuan.util;

import android.app.Activity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开与某个云信账号的聊天；本地没有该账号资料时先拉取，失败的 code 交给 IOnErrorResult
 */
public class C {
    private static final C INSTANCE = new C();
    /**
     * Stays null until setOnErrorResult is called. Until then, fetch failures are dropped without
     * notice.
     */
    private IOnErrorResult mOnErrorResult;

    public interface IOnErrorResult {
        void onErrorResult(int code);
    }

    public static C init() {
        return INSTANCE;
    }

    public C setOnErrorResult(IOnErrorResult onErrorResult) {
        mOnErrorResult = onErrorResult;
        return this;
    }

    public void launchChat(final Activity activity, final String account) {
        // A non-null record lets the session open straight away, with no fetch round trip.
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            NimUIKit.startP2PSession(activity, account);
            return;
        }
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // Only code 200 counts as success, and the fetched list itself is not
                        // inspected. Any other code goes to the listener if one is set.
                        if (code == 200) {
                            NimUIKit.startP2PSession(activity, account);
                        } else if (mOnErrorResult != null) {
                            mOnErrorResult.onErrorResult(code);
                        }
                    }
                });
    }
}
