/*
 * Requests one page of advertisements from the "index/admore" endpoint and passes either the
 * parsed list or the error to the bound view; the page number comes from the caller.
 */
package com.elrimex.liangyuan.ui.index.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class AdListPresenter extends BasePresenter<AdListContract.View> implements AdListContract.Presenter {

    AdListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        // Both filter values are fixed at 2 on every request, so only the page varies between
        // calls.
        params.put("type", 2);
        params.put("teltype", 2);
        params.put("page", page);
        API.buildRequest(params, "index/admore")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Re-serializes the array to text so fastjson can bind each element to
                        // Advertisement.
                        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures reach the view unchanged.
                        getView().onError(e);
                    }
                });
    }
}
