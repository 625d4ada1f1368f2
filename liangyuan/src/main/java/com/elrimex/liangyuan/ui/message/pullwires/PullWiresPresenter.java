/*
 * Presenter that sends two server requests and passes their results to its view. getIndexJisupay
 * sends the given type and forwards the returned list to setIndexJisupay. On failure it wraps only
 * the message in a Throwable for onError, so the error code never reaches the view.
 * CouponCouponShow sends pay_type and forwards the coupon result to CouponCouponShowReturn. Each
 * request is an anonymous subclass whose callbacks reach the view through getView().
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.IndexJisupayRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class PullWiresPresenter extends BasePresenter<PullWiresContract.View> implements PullWiresContract.Presenter {

    /**
     * Holds the latest coupon request; each CouponCouponShow call replaces it with a new instance
     * before sending.
     */
    private CouponCouponShowRequest couponCouponShowRequest;

    public PullWiresPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getIndexJisupay(String type) {
        IndexJisupayRequest indexJisupayRequest = new IndexJisupayRequest() {
            @Override
            public void onSuccessResult(List<IndexJisupay> indexJisupays) {
                getView().setIndexJisupay(indexJisupays);
            }

            @Override
            public void onErrorResult(String code, String msg) {
                getView().onError(new Throwable(msg));
            }
        };
        indexJisupayRequest.IndexJisupay(type);
    }

    @Override
    public void CouponCouponShow(String pay_type) {
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
