/*
 * Declares the signup screen's callbacks and the two presenter actions behind them, sending a code
 * and registering.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.signup;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;

class SignupContract {

    interface View extends IView {
        void onSendSuccess();
        void onSendFailure(Throwable e);
        /**
         * Receives the numeric user id read from the register response.
         */
        void onRegisterSuccess(int uid);
    }

    interface Presenter extends IPresenter<View> {
        void doSendCode(String phone);
        void doRegister(Context context, String phone, String code, String password);
    }
}
