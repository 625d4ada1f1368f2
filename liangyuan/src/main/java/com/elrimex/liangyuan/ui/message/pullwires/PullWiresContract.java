/*
 * Declares the contract between a screen and its presenter: getIndexJisupay takes a type string
 * and answers through setIndexJisupay with a list, and CouponCouponShow takes a pay_type string
 * and answers through CouponCouponShowReturn.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

class PullWiresContract {

    interface View extends IView {
        void setIndexJisupay(List<IndexJisupay> indexJisupays);
        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {
        void getIndexJisupay(String type);
        void CouponCouponShow(String pay_type);
    }
}
