/*
 * Pairs the coupon list view, which receives one page of CouponResult items, with the presenter
 * that requests a page by flag, payment type and page number.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

public class CouponListContract {

    interface View extends IView {
        void CouponUserCouponReturn(List<CouponResult> couponResultList);
    }

    interface Presenter extends IPresenter<View> {
        void CouponUserCoupon(String flag, String pay_type, String page);
    }
}
