/*
 * Connects the filter screen's view and presenter: the presenter fetches search items and coupon
 * data, and the view receives each result through its matching callback.
 */
package com.elrimex.baiyuanxiangqin.ui.index.filter;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.SearchItem;
import com.elrimex.baiyuanxiangqin.result.CouponResult;

import java.util.List;

class FilterContract {

    interface View extends IView {

        /**
         * The basic and exact lists arrive together in one call.
         */
        void onFetchSearchItemSuccess(List<SearchItem> basic, List<SearchItem> exact);

        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {

        void doFetchSearchItem();

        void CouponCouponShow(String pay_type);
    }
}
