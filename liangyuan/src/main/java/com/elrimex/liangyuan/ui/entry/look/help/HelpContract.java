/*
 * Connects the help screen to a presenter that submits feedback text and reports success through
 * onCommitSuccess.
 */
package com.elrimex.liangyuan.ui.entry.look.help;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class HelpContract {

    interface View extends IView {
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doCommit(String content);
    }
}
