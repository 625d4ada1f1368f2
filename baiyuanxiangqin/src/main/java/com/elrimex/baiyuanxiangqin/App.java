/*
 * Application class that sets up the process-wide SDKs and holds shared static state. onCreate
 * does nothing in the leak analyzer process. Otherwise it opens the Realm into App.realm first,
 * because getLoginInfo reads the stored User from it when NIMClient.init runs. The search item
 * lists and chat accounts are static holders, set and read through the accessors and cleared in
 * onTerminate. The chat UI kit and notifications are set up only in the main process, and
 * MessageSendReceiver is registered for two app actions.
 */
package com.elrimex.baiyuanxiangqin;

import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.elrimex.baiyuanxiangqin.bean.SearchItem;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.LoggerInterceptor;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.S;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.wangyi.DemoCache;
import com.elrimex.baiyuanxiangqin.wangyi.NIMInitManager;
import com.elrimex.baiyuanxiangqin.wangyi.NimSDKOptionConfig;
import com.elrimex.baiyuanxiangqin.wangyi.preference.UserPreferences;
import com.elrimex.baiyuanxiangqin.wangyi.util.crash.AppCrashHandler;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class App extends MultiDexApplication {
    /**
     * ctx is assigned in onCreate, so it is null before then and in the analyzer process.
     */
    public static Context ctx;
    private static List<SearchItem> mBasicItems;
    private static List<String> mChatAccounts;
    private static List<SearchItem> mExactItems;
    /**
     * Stays -1 until the index/idauth request started in getLoginInfo answers. It is written from
     * the network callback, so readers may see -1 for some time after start.
     */
    public static int idauth = -1;
    /**
     * One Realm instance opened while onCreate runs. AddressManager and MessageSendReceiver read
     * and write the User and Settings rows through it.
     */
    public static Realm realm;
    private IntentFilter mIntentFilter = null;
    private MessageSendReceiver messageSendReceiver = null;

    public static List<SearchItem> getBasicItems() {
        return mBasicItems;
    }

    public static void setBasicItems(List<SearchItem> items) {
        mBasicItems = items;
    }

    public static List<SearchItem> getExactItems() {
        return mExactItems;
    }

    public static void setExactItems(List<SearchItem> items) {
        mExactItems = items;
    }

    public static List<String> getChatAccounts() {
        return mChatAccounts;
    }

    public static void setChatAccounts(List<String> accounts) {
        mChatAccounts = accounts;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
            ctx = this;
            Realm.init(this);
            // deleteRealmIfMigrationNeeded makes any model change that needs a migration wipe the
            // stored users and settings instead of migrating them.
            RealmConfiguration config = new RealmConfiguration.Builder().name("love_U.realm").schemaVersion(3).deleteRealmIfMigrationNeeded().build();
            realm = Realm.getInstance(config);
            OkGo.init(this);
            // Sets the OkGo retry count to 2 and adds the logging interceptor to every request
            // built through OkGo.
            OkGo.getInstance().setRetryCount(2);
            OkGo.getInstance().addInterceptor(new LoggerInterceptor());
            T2.getInstance().init(this);
            L.getInstance().init(this);
            S.getInstance().init(this);
            DemoCache.setContext(this);
            // getLoginInfo runs here, so a stored user with mark 4 or more is logged in at start.
            // A null LoginInfo starts the SDK without a login.
            NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
            AppCrashHandler.getInstance(this);
            // PinYin, the UI kit, the notification toggle and NIMInitManager are set up only in
            // the main process. Other processes of the app get just the calls above.
            if (NIMUtil.isMainProcess(this)) {
                PinYin.init(this);
                PinYin.validate();
                initUIKit();
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                NIMInitManager.getInstance().init(true);
            }
            BiliShare.global().config(new BiliShareConfiguration.Builder(this).qq(Config.APP_ID_QQ).weixin(Config.APP_ID_WECHAT).imageDownloader(new GlideImageDownloader()).build());
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setDebugMode(true);
            JPushInterface.init(this);
            JPushInterface.setDebugMode(true);
            this.mIntentFilter = new IntentFilter();
            this.mIntentFilter.addAction("com.elrimex.baiyuanxiangqin.ACTION_ON_MESSAGE_SEND");
            this.mIntentFilter.addAction("com.elrimex.baiyuanxiangqin.ACTION_ON_AVATAR_CLICK");
            this.messageSendReceiver = new MessageSendReceiver();
            // The receiver only accepts broadcasts from senders holding
            // Manifest.permission.RECEIVE_MSG. It stays registered for the life of the process.
            registerReceiver(this.messageSendReceiver, this.mIntentFilter, Manifest.permission.RECEIVE_MSG, null);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mBasicItems = null;
        mExactItems = null;
        mChatAccounts = null;
    }

    /**
     * Builds the IM login from the stored User and returns null when there is no user or its mark
     * is below 4. It also fires the index/idauth request, sets the DemoCache account and passes
     * the vip flag to NimUIKit.
     */
    private LoginInfo getLoginInfo() {
        User user = realm.where(User.class).findFirst();
        LoginInfo info = null;
        if (user != null && user.getMark() >= 4) {
            // The request is asynchronous, so this method returns the LoginInfo before idauth is
            // known.
            API.buildRequest(API.getUserParams(), "index/idauth").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject body = JSON.parseObject(s);
                    try {
                        idauth = body.getIntValue("info");
                    } catch (Exception e) {
                        // "info" may be an object carrying the status instead of a plain number
                        idauth = JSON.parseObject(body.getString("info")).getIntValue("status");
                    }
                }
            });
            DemoCache.setAccount(user.getNimAccount());
            NimUIKit.setmVip(user.isVip());
            info = new LoginInfo(user.getNimAccount(), user.getNimToken());
        }
        return info;
    }

    private void initUIKit() {
        NimUIKit.init(this, buildUIKitOptions());
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The kit cache goes in an app subfolder of the SDK cache dir, for example cacheDir +
        // "/app".
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }
}
