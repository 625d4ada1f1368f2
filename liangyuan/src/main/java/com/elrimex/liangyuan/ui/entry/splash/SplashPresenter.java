/*
 * Runs the splash screen's startup checks for a SplashContract.View. The version and advertisement
 * checks report false at once, and login status comes from the first User row in Realm. The
 * common-settings request fetches public configuration over HTTP, writes it into a Settings row
 * and then notifies the view. The other calls send a user update or a push registration id to the
 * server, or log into the chat SDK, and ignore the outcome; the one exception is chat login
 * errors, which show a toast. HTTP callbacks are tied to the lifecycle provider given to the
 * constructor.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.exception.NullViewException;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.trello.rxlifecycle.LifecycleProvider;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    /**
     * The provider is kept by the base class and handed to each HTTPCallback through
     * getProvider().
     */
    SplashPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheckVersion() {
        // No request is made; the view is always told that there is no newer version.
        getView().onVersionResult(false);
    }

    @Override
    public void doCheckAdvertisement() {
        // Also fixed: the view is always told that no advertisement is needed.
        getView().onAdvertisementResult(false);

    }

    @Override
    public void doCheckLoginStatus() {
        // Only the first stored User counts; when none is stored, the result is false and a null
        // user is passed on.
        User user = App.realm.where(User.class).findFirst();
        // Being signed in requires a mark of at least 4; for example, a user with mark 3 gives
        // false but is still handed to the view.
        getView().onLoginStatusResult(user != null && user.getMark() >= 4, user);
    }

    @Override
    public void doUpdate() {
        // Posts the current user parameters to index/updateuser; neither success nor failure does
        // anything.
        API.buildRequest(API.getUserParams(), "index/updateuser").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(Throwable e) {

            }


        });
    }

    /**
     * When the client already reports LOGINED, nothing happens: no callback runs and the cached
     * account stays unchanged.
     */
    @Override
    public void doNimLogin(String account, String password) {
        // 登录
        if (NIMClient.getStatus() != StatusCode.LOGINED)
            NimUIKit.login(new LoginInfo(account, password), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // The account is cached only after the chat login succeeds.
                    DemoCache.setAccount(account);
                }

                @Override
                public void onFailed(int code) {
                    // Failure codes and exceptions both lead to the same short toast; the view is
                    // not told.
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }

                @Override
                public void onException(Throwable exception) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }
            });
    }

    @Override
    public void doCommonSettings(Context context) {
        // The request carries the channel name taken from the context, a fixed version string and
        // an appversign value of 1.
        HttpParams params = new HttpParams();
        params.put("channel", D.getChannelName(context));
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        API.buildRequest(params, "index/publicinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // All values are read before the transaction starts; fastjson gives null for a
                // missing string key and 0 through getIntValue for a missing int key.
                String howToImage = data.getString("wc_hand_img");
                String serviceTel = data.getString("wc_tel");
                String serviceEmail = data.getString("wc_email");
                String serviceWebsite = data.getString("wc_url");
                String serviceName = data.getString("wc_company");
                String serviceNimAccount = data.getString("u_yx_user");
                int coupleCount = data.getIntValue("wc_dui");
                int wc_chat_num = data.getIntValue("wc_chat_num");
                int wc_chat_greet = data.getIntValue("wc_chat_greet");

                String wc_fqx_title = data.getString("wc_fqx_title");
                String wc_fqx_content = data.getString("wc_fqx_content");
                String wc_jisu_content1 = data.getString("wc_jisu_content1");
                String wc_jisu_content2 = data.getString("wc_jisu_content2");
                String auditMode_android = data.getString("auditMode_android");
                String wc_qx_content = data.getString("wc_qx_content");
                String wc_qx_content2 = data.getString("wc_qx_content2");
                String wc_vip_title = data.getString("wc_vip_title");
                String wc_vip_content = data.getString("wc_vip_content");

                // This array is stored below as its JSON text rather than as separate records.
                JSONArray wc_kefus = data.getJSONArray("wc_kefus");

                String qiubite_yx = data.getString("qiubite_yx");
                String hongniang_yx = data.getString("hongniang_yx");

                String version_msg = data.getString("version_msg");
                String version_status = data.getString("version_status");
                String android_url = data.getString("android_url");

                // executeTransaction runs synchronously, so the settings are committed before the
                // view is notified below.
                App.realm.executeTransaction(realm -> {
                    // Reuses the first Settings row, or builds a new object when none exists;
                    // insertOrUpdate then writes it back with every field replaced.
                    Settings settings = realm.where(Settings.class).findFirst();
                    if (settings == null) {
                        settings = new Settings();
                    }
                    settings.setServiceTel(serviceTel);
                    settings.setHowToImage(howToImage);
                    settings.setServiceEmail(serviceEmail);
                    settings.setServiceWebsite(serviceWebsite);
                    settings.setAuditMode_android(auditMode_android);
                    settings.setServiceName(serviceName);
                    settings.setServiceNimAccount(serviceNimAccount);
                    settings.setCoupleCount(coupleCount);
                    settings.setWc_chat_num(wc_chat_num);
                    settings.setWc_chat_greet(wc_chat_greet);
                    settings.setWc_kefus(wc_kefus.toJSONString());

                    settings.setWc_fqx_title(wc_fqx_title);
                    settings.setWc_fqx_content(wc_fqx_content);
                    settings.setWc_jisu_content1(wc_jisu_content1);
                    settings.setWc_jisu_content2(wc_jisu_content2);
                    settings.setWc_qx_content(wc_qx_content);
                    settings.setWc_qx_content2(wc_qx_content2);
                    settings.setWc_vip_title(wc_vip_title);
                    settings.setWc_vip_content(wc_vip_content);

                    settings.setQiubite_yx(qiubite_yx);
                    settings.setHongniang_yx(hongniang_yx);

                    settings.setVersion_msg(version_msg);
                    settings.setVersion_status(version_status);
                    settings.setAndroid_url(android_url);
                    realm.insertOrUpdate(settings);
                });
                // The callback carries no data; the Settings row just written holds the result.
                getView().onCommonSettingsResult();
            }

            @Override
            public void onFailure(Throwable e) {
                // A NullViewException raised while reaching the view is caught and dropped, so in
                // that case the failure goes unreported.
                try {
                    getView().onError(e);
                } catch (NullViewException exception) {
                }
            }


        });
    }

    @Override
    public void doUpdateRegistrationId(String registrationId) {
        // Starts from the user parameters and adds the push registration id as pushid before
        // posting to index/push; the reply is ignored.
        HttpParams params = API.getUserParams();
        params.put("pushid", registrationId);
        API.buildRequest(params, "index/push").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
