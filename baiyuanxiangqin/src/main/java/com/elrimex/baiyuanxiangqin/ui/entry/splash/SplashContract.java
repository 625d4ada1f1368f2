/*
 * Defines the splash screen contract: the View receives version, advertisement, login-status and
 * common-settings outcomes as callbacks, and the Presenter exposes the matching do* requests plus
 * update, chat login and registration-id calls.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.splash;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.User;

public class SplashContract {

    public interface View extends IView {

        void onVersionResult(boolean update);//版本更新结果

        void onAdvertisementResult(boolean has);//广告结果

        void onLoginStatusResult(boolean logined, User user);//用户登录状态

        void onCommonSettingsResult();//获取公共设置
    }

    /**
     * Package-private, so only code in this package can refer to the Presenter type.
     */
    interface Presenter extends IPresenter<View> {
        void doCheckVersion();//检查版本更新

        void doCheckAdvertisement();

        void doCheckLoginStatus();

        void doUpdate();

        void doNimLogin(String account, String token);

        void doCommonSettings(Context con);//获取公共设置

        void doUpdateRegistrationId(String id);
    }

}
