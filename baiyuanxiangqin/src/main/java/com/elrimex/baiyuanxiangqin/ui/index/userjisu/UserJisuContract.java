/*
 * Contract for the quick-contact screen: by peer id the presenter loads the peer's details and
 * sends a message, and the view receives each result through its matching callback.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisu;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.UserJisu;
import com.elrimex.baiyuanxiangqin.result.IndexSendJisuResult;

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
