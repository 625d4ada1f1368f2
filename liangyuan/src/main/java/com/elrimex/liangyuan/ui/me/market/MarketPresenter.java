/*
 * Supplies data to the membership page through three independent network requests: the ad list,
 * the plan and benefit lists, and a coupon popup. Each success parses the JSON with fastjson and
 * calls back into the view, and failures of the ad and plan requests go to the view's onError. The
 * view sets the order, calling doFetch and CouponCouponShow only after the ads arrive.
 */
package com.elrimex.liangyuan.ui.me.market;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

class MarketPresenter extends BasePresenter<MarketContract.View> implements MarketContract.Presenter {


    /**
     * Holds the coupon request while it runs; each call replaces it.
     */
    private CouponCouponShowRequest couponCouponShowRequest;
    MarketPresenter(LifecycleProvider provider) {
        super(provider);
    }

    /**
     * 加载页面
     */
    @Override
    public void doFetch() {
        User user = App.realm.where(User.class).findFirst();
        HttpParams params = API.getUserParams();
        // Adds the stored user's gender as sex on top of the common user params, which needs a
        // User row in Realm.
        params.put("sex", user.getGender());
        API.buildRequest(params, "index/vipmoney").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // Converts the response object to a JSON string and back so it maps onto Market,
                // then passes the plan and benefit lists to the view.
                Market market = JSON.parseObject(data.toJSONString(), Market.class);
                getView().onFetchSuccess(market.getMarketItems(), market.getProfitItems());
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
    @Override
    public void doAdvertisement(int type) {
        // Uses new params instead of the user params, with teltype fixed at 2, appversign at 1,
        // and type as given by the view.
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("teltype",2);
        params.put("appversign",1);
        API.buildRequest(params, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // Maps each array element to an Advertisement and passes the list to the view, in
                // response order.
                getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void CouponCouponShow(String pay_type) {
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        // The result goes straight to the view's CouponCouponShowReturn; this method sends nothing
        // to onError.
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
