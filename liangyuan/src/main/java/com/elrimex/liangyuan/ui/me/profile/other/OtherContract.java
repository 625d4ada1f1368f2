/*
 * Contract for the partner-requirements form: the presenter fetches the current MateInfo and
 * commits edited parameters, reporting each through its own callback.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.MateInfo;
import com.lzy.okgo.model.HttpParams;

class OtherContract {

    interface View extends IView {
        void onFetchSuccess(MateInfo mateInfo);
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch();
        void doCommit(HttpParams kv);
    }
}
