// Stand-in for NIM SDK's client: no IM server here; login state is kept in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;

public class NIMClient {
    private static final AuthService authService = new AuthService();
    private static UserService userService = new UserService();
    private static StatusCode status = StatusCode.UNLOGIN;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        status = StatusCode.UNLOGIN;
        userService = new UserService();
        if (info != null) {
            authService.login(info);
        }
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void setLogin(String account) {
        status = account == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public static void toggleNotification(boolean on) {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) authService;
        }
        if (clazz == UserService.class) {
            return (T) userService;
        }
        // Other service classes throw here, while the NIM SDK also serves many more, such as its
        // message service.
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }
}
