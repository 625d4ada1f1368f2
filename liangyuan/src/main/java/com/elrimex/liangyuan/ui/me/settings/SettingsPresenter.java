/*
 * Handles the settings screen's actions for the view: the version check, the push switch and
 * logout. The push switch changes JPush and stores the flag in the Realm Settings record. Logout
 * stops push, signs out of NIM, notifies the server and deletes every stored User record.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    SettingsPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheckVersion() {
        // Always reports that no update is available and sends no request.
        getView().onVersionResult(false);
    }

    @Override
    public void doWritePush(Context context, boolean push) {
        if (push) {
            // The push service is switched first, then the stored flag is updated to match.
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
        App.realm.executeTransaction(realm -> {
            // Requires a Settings row to already exist, because the result of findFirst is used
            // without a null check.
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setPush(push);
        });
    }

    @Override
    public void doLogout(Context context) {
        // 停止推送服务
        JPushInterface.stopPush(context);
        // 网易IM退出登录
        NIMClient.getService(AuthService.class).logout();
        // 通知服务端退出登录
        API.buildRequest(API.getUserParams(), "user/logout").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

        // 清除客户端登录用户缓存
        App.realm.executeTransaction(realm -> { realm.where(User.class).findAll().deleteAllFromRealm();});
    }
}
