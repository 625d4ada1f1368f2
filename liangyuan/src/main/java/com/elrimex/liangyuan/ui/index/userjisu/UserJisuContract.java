/*
 * Declares both sides of one screen. The presenter takes the viewed user's id to load data for, or
 * to send content to, and the view gets each answer through its own setter.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.result.IndexSendJisuResult;

public class UserJisuContract {
    interface Presenter extends IPresenter<View> {
        void getUserJisu(int vuid);
        void sendJisu(int vuid,String content);
    }

    interface View extends IView {
        void setUserJisu(UserJisu userJisu);
        void sendJisuResult(IndexSendJisuResult indexSendJisuResult);
    }
}
