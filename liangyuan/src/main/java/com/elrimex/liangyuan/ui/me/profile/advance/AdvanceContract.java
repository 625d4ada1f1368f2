/*
 * Contract for the detailed-profile form: the presenter commits the form's parameters and reports
 * back through onCommitSuccess.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.lzy.okgo.model.HttpParams;

class AdvanceContract {

    interface View extends IView {
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doCommit(HttpParams kv);
    }
}
