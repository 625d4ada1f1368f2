/*
 * Handles the two app broadcasts registered in App. After a sent message it may report a chat
 * count, and after an avatar tap it opens that user's detail screen. Both paths read the User and
 * Settings rows from App.realm, and the server calls go through API.buildRequest with OkGo
 * callbacks. The avatar path makes two steps in sequence: the NIM account is resolved to a user
 * id, and only then does DetailActivity start.
 */
package com.elrimex.baiyuanxiangqin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity;

import okhttp3.Call;
import okhttp3.Response;

public class MessageSendReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.elrimex.baiyuanxiangqin.ACTION_ON_MESSAGE_SEND")) {
            User user = App.realm.where(User.class).findFirst();
            // Only a user whose vip value is 0 reports sends. A count extra of 0 triggers a
            // report, while a missing extra reads as -1 and is ignored. Messages to the service
            // account are not counted.
            if (user.getVip() == 0) {
                int count = intent.getIntExtra("count", -1);
                String account = intent.getStringExtra(Config.BUNDLE_ACCOUNT);
                Settings settings = App.realm.where(Settings.class).findFirst();
                if (count == 0 && !account.equals(settings.getServiceNimAccount())) {
                    updateSendCount(user);
                }
            }
        }
        if (intent.getAction().equals("com.elrimex.baiyuanxiangqin.ACTION_ON_AVATAR_CLICK")) {
            String account = intent.getStringExtra(Config.BUNDLE_ACCOUNT);
            Settings settings = App.realm.where(Settings.class).findFirst();
            // customer service accounts and the own account have no detail page
            if (!settings.getWc_kefus().contains(account) && !account.equals(NimUIKit.getAccount())) {
                doFetchUser(context, account);
            }
        }
    }

    /**
     * Posts a count of 1 to index/chatcount and stores the info value of the reply as the user's
     * chat count in a Realm transaction.
     */
    private void updateSendCount(User user) {
        HttpParams params = API.getUserParams();
        params.put(Config.BUNDLE_COUNT, 1);
        API.buildRequest(params, "index/chatcount").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                App.realm.executeTransaction(realm -> user.setChatCount(JSON.parseObject(s).getIntValue("info")));
            }
        });
    }

    private void doFetchUser(Context context, String account) {
        // Resolves the tapped NIM account to the server user id, read from info.u_id of the reply.
        API.buildRequest(new HttpParams("yxuser", account), "user/getuserid").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int uid = JSON.parseObject(s).getJSONObject("info").getIntValue("u_id");
                launchUserDetail(context, uid);
            }
        });
    }

    private void launchUserDetail(Context context, int uid) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(Config.BUNDLE_DATA, uid);
        intent.putExtra(Config.BUNDLE_MODE, 1);
        intent.putExtra(Config.BUNDLE_FILTER_USER_TYPE, 2);
        // NEW_TASK is needed because the receiver's context is the application, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
