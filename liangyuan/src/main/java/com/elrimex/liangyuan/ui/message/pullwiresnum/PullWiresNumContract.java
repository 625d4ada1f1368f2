/*
 * Declares the contract for a screen whose presenter loads QxListUser entries by page number in
 * getQxList and returns them through setQxList.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.QxListUser;

import java.util.List;

class PullWiresNumContract {

    interface View extends IView {
        void setQxList(List<QxListUser> qxListUsers);
    }

    interface Presenter extends IPresenter<View> {
        void getQxList(int page);
    }
}
