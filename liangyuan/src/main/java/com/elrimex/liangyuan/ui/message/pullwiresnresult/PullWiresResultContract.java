/*
 * Declares the contract for a screen whose presenter takes an int qid in getUserConfirmqx and
 * hands the UserConfirmqxResult back through setUserConfirmqx.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.UserConfirmqxResult;

class PullWiresResultContract {

    interface View extends IView {
        void setUserConfirmqx(UserConfirmqxResult userConfirmqxResult);
    }

    interface Presenter extends IPresenter<View> {
        void getUserConfirmqx(int qid);
    }
}
