/*
 * Contract for the phone-check screen: the presenter checks a number and tells the view whether it
 * is registered.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.input;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;

class InputContract {

    interface View extends IView {
        void onCheckResult(boolean registered);
    }

    interface Presenter extends IPresenter<View> {
        void doCheck(String phoneNumber);
    }

}
