/*
 * Contract pairing the wallet view's GiftBeanReturn callback with the presenter's GiftBean
 * request.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.GiftBeanResult;

class MyWalletContract {

    interface View extends IView {
        void GiftBeanReturn(GiftBeanResult giftBeanResult);
    }

    interface Presenter extends IPresenter<View> {
        void GiftBean();
    }
}
