/*
 * Asks the server for one page of the user's coupons through a CouponUserCouponRequest and passes
 * the parsed list to the view's CouponUserCouponReturn.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.CouponUserCouponRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponListContract.View> implements CouponListContract.Presenter {

    private CouponUserCouponRequest couponUserCouponRequest;

    public CouponListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void CouponUserCoupon(String flag, String pay_type, String page) {

        // A new request object is made on each call and kept in the field, replacing any earlier
        // one; only the success result is forwarded to the view here.
        couponUserCouponRequest = new CouponUserCouponRequest() {
            @Override
            public void onSuccessResult(List<CouponResult> couponResultList) {
                getView().CouponUserCouponReturn(couponResultList);
            }
        };
        couponUserCouponRequest.CouponUserCoupon(flag, pay_type, page);
    }
}
