/*
 * Links the phone entry screen to a presenter that checks a number and reports whether it is
 * registered.
 */
package com.elrimex.liangyuan.ui.entry.input;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class InputContract {

    interface View extends IView {
        void onCheckResult(boolean registered);
    }

    interface Presenter extends IPresenter<View> {
        void doCheck(String phoneNumber);
    }

}
