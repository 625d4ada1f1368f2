/*
 * Pairs the splash screen's view and presenter: each presenter do-method runs a check or a
 * request, and most results come back through the matching on-callback of the view.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

public class SplashContract {
    /**
     * Callbacks that the presenter calls; onCommonSettingsResult carries no data, so the results
     * are read from the stored settings instead.
     */
    public interface View extends IView {
        void onVersionResult(boolean hasNew);

        void onAdvertisementResult(boolean needShowAdvertisement);

        void onLoginStatusResult(boolean isSignedIn, User user);

        void onCommonSettingsResult();
    }

    /**
     * Package-private, so only classes in this package can refer to it.
     */
    interface Presenter extends IPresenter<View> {
        void doCheckVersion();

        void doCheckAdvertisement();

        void doCheckLoginStatus();

        void doUpdate();

        void doNimLogin(String account, String password);

        void doCommonSettings(Context context);

        void doUpdateRegistrationId(String registrationId);
    }
}
