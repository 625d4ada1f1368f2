/*
 * Sets up the process-wide services when the application starts and keeps a few shared lists and
 * values in static fields. onCreate first opens Realm and configures OkGo and the app's own
 * helpers. It then starts the NetEase IM SDK with login details that getLoginInfo builds from the
 * stored user. In the main process only, it also sets up the IM UI kit and notifications, and
 * afterwards configures sharing, analytics and push and registers a broadcast receiver for two app
 * actions. Other code reads the static Realm instance, idauth and the cached lists through these
 * fields and accessors, and onTerminate drops the lists.
 */
package com.elrimex.liangyuan;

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
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.LoggerInterceptor;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.elrimex.liangyuan.wangyi.NIMInitManager;
import com.elrimex.liangyuan.wangyi.NimSDKOptionConfig;
import com.elrimex.liangyuan.wangyi.preference.UserPreferences;
import com.elrimex.liangyuan.wangyi.util.crash.AppCrashHandler;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class App extends MultiDexApplication {
    public static int idauth  = -1;//-1 表示尚未获取到认证状态
    /**
     * Opened once in onCreate and shared by the whole app; getLoginInfo queries it, so it must be
     * set before NIMClient.init runs.
     */
    public static Realm realm;
    /**
     * Cached search option lists and chat accounts, set and read only through the static accessors
     * below; null until some caller sets them and cleared again in onTerminate.
     */
    private static List<SearchItem> mBasicItems;
    private static List<SearchItem> mExactItems;
    private static List<String>     mChatAccounts;
    /**
     * Assigned inside the LeakCanary check, so it stays null in the analyzer process.
     */
    public static Context ctx;

    public static List<SearchItem> getBasicItems() {
        return mBasicItems;
    }

    public static void setBasicItems(List<SearchItem> basicItems) {
        mBasicItems = basicItems;
    }

    public static List<SearchItem> getExactItems() {
        return mExactItems;
    }

    public static void setExactItems(List<SearchItem> exactItems) {
        mExactItems = exactItems;
    }


    public static List<String> getChatAccounts() {
        return mChatAccounts;
    }

    public static void setChatAccounts(List<String> chatAccounts) {
        mChatAccounts = chatAccounts;
    }

    @Override
    public void onCreate() {
        super.onCreate();

//           检测内存泄漏，分析进程中不做初始化
            if (!LeakCanary.isInAnalyzerProcess(this)) {
                // The block opened by this check closes only after the receiver is registered, so
                // every later initialisation step, Realm and the IM SDK included, is skipped in
                // the LeakCanary analyzer process.
                LeakCanary.install(this);
        ctx = this;


        //初始化Realm数据库并获得实例
        Realm.init(this);
        // With schema version 3 and deleteRealmIfMigrationNeeded, a stored file whose schema no
        // longer matches the models is deleted and recreated instead of migrated, so cached rows
        // such as the logged-in User are lost.
        RealmConfiguration config =
                new RealmConfiguration.Builder()
                        .name("love_U.realm")
                        .schemaVersion(3)
                        .deleteRealmIfMigrationNeeded()
                        .build();
        realm = Realm.getInstance(config);

        OkGo.init(this);
        // OkGo is configured before NIMClient.init because getLoginInfo may send a request through
        // API during that call.
        OkGo.getInstance()
            .setRetryCount(2);
        OkGo.getInstance().addInterceptor(new LoggerInterceptor());
        T2.getInstance().init(this);
        L.getInstance().init(this);
        S.getInstance().init(this);


        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        DemoCache.setContext(this);
        // getLoginInfo runs here, so Realm and OkGo must already be ready; a null LoginInfo gives
        // the SDK no stored session to log in with.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        AppCrashHandler.getInstance(this);


        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // These steps run only in the main process; other processes of the app skip them.
            PinYin.init(this);
            PinYin.validate();
            initUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);
        }



        // Registers the QQ and WeChat app ids from Config for sharing, with Glide used to download
        // images.
        BiliShare.global().config(new BiliShareConfiguration.Builder(this)
                .qq(Config.APP_ID_QQ)
                .weixin(Config.APP_ID_WECHAT)
                .imageDownloader(new GlideImageDownloader())
                .build());


        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setDebugMode( true );



            JPushInterface.init(this);
            JPushInterface.setDebugMode(true);
            // Both custom actions go to one receiver on the application object, and it stays
            // registered for as long as that object lives.
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("com.elrimex.liangyuan.ACTION_ON_MESSAGE_SEND");
            mIntentFilter.addAction("com.elrimex.liangyuan.ACTION_ON_AVATAR_CLICK");
            messageSendReceiver = new MessageSendReceiver();
            registerReceiver(messageSendReceiver, mIntentFilter);
        }

    }

    private MessageSendReceiver messageSendReceiver = null;
    private IntentFilter        mIntentFilter       = null;

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on devices these
        // references simply go away with the process.
        mBasicItems = null;
        mExactItems = null;
        mChatAccounts = null;
    }

    /**
     * Reads the first stored User and treats a mark of 4 or more as logged in. In that case it
     * asks the server for the verification status without waiting, sets the IM account and VIP
     * flag for the UI kit, and returns the stored NIM account and token. Otherwise it returns
     * null.
     */
    private LoginInfo getLoginInfo() {
        User user = realm.where(User.class).findFirst();
       if(user!=null&&user.getMark()>=4) {
           API.buildRequest(API.getUserParams(),"index/idauth")
                   .execute(new StringCallback() {
                       @Override
                       public void onSuccess(String s, Call call, Response response) {
                           JSONObject body = JSON.parseObject(s);
                           try {
                               // info is read as a plain number first. When it holds an object
                               // instead, getIntValue throws and the status field inside that
                               // object is used. Until the response arrives, idauth keeps its
                               // previous value.
                               idauth = body.getIntValue("info");
                           } catch (Exception e) {
                               idauth = JSON.parseObject(body.getString("info")).getIntValue("status");
                           }
                       }
                   });
           DemoCache.setAccount(user.getNimAccount());
           NimUIKit.setmVip(user.isVip());

           return new LoginInfo(user.getNimAccount(), user.getNimToken());
       }else{
           return null;
       }
    }

    /**
     * NimUIKit.init must come before SessionHelper.init, which customises the session windows the
     * kit provides.
     */
    private void initUIKit() {
        // 初始化，需要App提供用户信息查询功能
        NimUIKit.init(this, buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit cache sits in an app subfolder of the SDK cache directory.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }
}
