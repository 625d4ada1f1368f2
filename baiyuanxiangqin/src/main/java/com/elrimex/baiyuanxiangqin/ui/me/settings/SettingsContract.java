/*
 * Declares both sides of the settings screen. The presenter takes version-check, push-toggle and
 * logout requests. The view receives the version result as a boolean that decides whether the
 * update badge shows.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;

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
