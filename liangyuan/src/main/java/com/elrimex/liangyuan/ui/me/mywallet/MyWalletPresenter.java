/*
 * Fetches gift-bean data for the wallet screen. GiftBean builds a one-off request whose success
 * callback passes the GiftBeanResult straight to the attached view.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.GiftBeanRequest;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter {

    private GiftBeanRequest giftBeanRequest;

    public MyWalletPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GiftBean() {
        // Each call builds a new anonymous request and stores it in the field, replacing any
        // earlier one; only the success path is overridden here.
        giftBeanRequest = new GiftBeanRequest() {
            @Override
            public void onSuccessResult(GiftBeanResult giftBeanResult) {
                getView().GiftBeanReturn(giftBeanResult);
            }
        };
        giftBeanRequest.GiftBean();

    }
}
