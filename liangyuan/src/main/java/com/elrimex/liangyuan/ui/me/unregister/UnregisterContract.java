/*
 * Contract for the unregister screen: the presenter commits a reason id, and the view is told on
 * success.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class UnregisterContract {

    interface View extends IView {
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doCommit(int reason);
    }
}
