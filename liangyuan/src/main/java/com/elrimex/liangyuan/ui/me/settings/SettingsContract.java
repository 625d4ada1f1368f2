/*
 * Contract for the settings screen: the presenter checks the version, saves the push flag and logs
 * out, and the view hears the version result through onVersionResult.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

/**
 * Contract between the settings screen and its presenter.
 */
class SettingsContract {

    interface Presenter extends IPresenter<View> {

        void doCheckVersion();

        void doWritePush(Context context, boolean isPush);

        void doLogout(Context context);
    }

    interface View extends IView {

        void onVersionResult(boolean isUpdate);
    }
}
