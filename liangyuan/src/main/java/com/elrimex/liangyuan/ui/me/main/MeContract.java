/*
 * Pairs the profile screen's view, which receives an updated User, with a presenter whose doUpdate
 * takes no arguments.
 */
package com.elrimex.liangyuan.ui.me.main;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

class MeContract {

    interface View extends IView {
        void onUpdateSuccess(User user);
    }

    interface Presenter extends IPresenter<View> {
        void doUpdate();
    }
}
