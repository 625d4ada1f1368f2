/*
 * Carries out the settings screen's side effects. Version checks are answered through the view.
 * Push is switched on or off in JPush and the choice is saved to the first Settings row. On logout
 * it stops push, logs out of the NIM auth service, posts a server logout and deletes every stored
 * User. The lifecycle provider given to the constructor is handed to the HTTP callback through
 * getProvider.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class SettingsPresenter extends BasePresenter<SettingsContract.View> implements
        SettingsContract.Presenter {

    SettingsPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheckVersion() {
        // 暂无版本检测，始终视为没有新版本
        getView().onVersionResult(false);
    }

    @Override
    public void doWritePush(Context context, boolean push) {
        // JPush is toggled first and the flag is written afterwards. Both steps run even when the
        // value has not changed.
        if (push) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
        App.realm.executeTransaction(realm -> {
            // A Settings row must exist here. findFirst returns null otherwise, and setPush would
            // then throw inside the transaction.
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setPush(push);
        });
    }

    @Override
    public void doLogout(Context context) {
        // 关闭推送
        JPushInterface.stopPush(context);
        // 关闭云信
        NIMClient.getService(AuthService.class).logout();
        // Both callbacks are empty. The local cleanup below goes ahead whatever the server
        // answers, and no error reaches the view.
        API.buildRequest(API.getUserParams(), "user/logout")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
        // This removes every User row, not only the first one the settings screen displays.
        App.realm.executeTransaction(realm -> {
            realm.where(User.class).findAll().deleteAllFromRealm();
        });
    }
}
