/*
 * Loads the two groups of search options for the filter screen and hands both to the view
 * together. doFetchSearchItem posts the same path twice, with type 1 for the basic group and type
 * 2 for the exact group. Each success stores its list in a field and calls doOnSuccess, which
 * passes the lists on only when neither is null. The exact group gets an extra online option in
 * second place before it is delivered. A failure of any request goes to the view's onError.
 */
package com.elrimex.baiyuanxiangqin.ui.index.filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.SearchItem;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.request.CouponCouponShowRequest;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    /**
     * Set by the type 1 response and null until it arrives.
     */
    private List<SearchItem> mBasic;
    /**
     * Set by the type 2 response, with the added online option.
     */
    private List<SearchItem> mExact;
    private CouponCouponShowRequest couponCouponShowRequest;

    FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }


    @Override
    public void doFetchSearchItem() {
        HttpParams params0 = new HttpParams("type", "1");
        final PostRequest<JSONArray> request0 = API.buildRequest(params0, "index/searchlist");

        HttpParams params1 = new HttpParams("type", "2");
        final PostRequest<JSONArray> request1 = API.buildRequest(params1, "index/searchlist");

        request0.execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                mBasic = JSON.parseArray(data.toJSONString(), SearchItem.class);
                // If the exact list has not arrived yet, doOnSuccess returns, and the later exact
                // response delivers both lists.
                doOnSuccess(mBasic, mExact);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });

        request1.execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The exact list is taken from the response to this inner execution of request1,
                // not from the outer callback's data.
                request1.execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        mExact = JSON.parseArray(data.toJSONString(), SearchItem.class);
                        // Builds the online option locally with two values: 不限 sent as "0" and
                        // 当前在线 sent as "1". FilterActivity leaves a "0" choice out of its result.
                        SearchItem onlineSearch = new SearchItem();
                        onlineSearch.setName("在线");
                        onlineSearch.setStype("online");
                        List<SearchItem.InnerValue> innerValueList = new ArrayList<>();
                        SearchItem.InnerValue innerValue1 = new SearchItem.InnerValue();
                        innerValue1.setVname("不限");
                        innerValue1.setVvalue("0");
                        innerValueList.add(innerValue1);
                        SearchItem.InnerValue innerValue2 = new SearchItem.InnerValue();
                        innerValue2.setVname("当前在线");
                        innerValue2.setVvalue("1");
                        innerValueList.add(innerValue2);
                        onlineSearch.setValue(innerValueList);
                        // Inserted at index 1, so the server must return at least one exact item,
                        // because adding at index 1 of an empty list throws.
                        mExact.add(1, onlineSearch);
                        doOnSuccess(mBasic, mExact);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });

    }

    private void doOnSuccess(List<SearchItem> basic, List<SearchItem> exact) {
        // Joins the two parallel requests: the list that arrives first waits here, and the second
        // one triggers the view.
        if (basic == null || exact == null)
            return;
        getView().onFetchSearchItemSuccess(basic, exact);
    }


    @Override
    public void CouponCouponShow(String pay_type) {
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        // The anonymous request is kept in a field, and its result is forwarded to the view's
        // CouponCouponShowReturn.
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
