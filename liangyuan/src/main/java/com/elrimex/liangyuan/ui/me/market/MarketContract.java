/*
 * Declares the market screen's view and presenter callbacks: fetching market and profit lists,
 * advertisements, and coupon display data.
 */
package com.elrimex.liangyuan.ui.me.market;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

class MarketContract {

    interface View extends IView {
        void onFetchSuccess(List<Market.MarketItem> marketItems, List<Market.ProfitItem> profitItems);
        void onAdvertisementSuccess(List<Advertisement> advertisements);
        /**
         * Receives the result of the presenter's CouponCouponShow request.
         */
        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch();
        void doAdvertisement(int type);
        /**
         * Takes the pay type as a string.
         */
        void CouponCouponShow(String pay_type);
    }
}
