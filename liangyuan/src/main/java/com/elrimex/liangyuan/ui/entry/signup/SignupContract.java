/*
 * Declares the requests for sending a code, registering and retrieving a password, and the view
 * callbacks that report each success. Registration and retrieval failures go through IView's
 * onError.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class SignupContract {

    interface View extends IView {
        void onSendSuccess();
        void onSendFailure(Throwable e);
        void onRegisterSuccess(int uid);
        void onRetrieveSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doSendCode(String phone);
        void doRegister(Context context, String phone, String code, String password);
        void doRetrieve(String phone, String code, String password);
    }
}
