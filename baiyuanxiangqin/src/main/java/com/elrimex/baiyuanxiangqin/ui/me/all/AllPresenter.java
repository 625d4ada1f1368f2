/*
 * Fetches one page of photo items from user/photolist and reports it to the view. The request
 * starts from API's user parameters and adds the type and page that the screen passes.
 */
package com.elrimex.baiyuanxiangqin.ui.me.all;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.PhotoItem;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class AllPresenter extends BasePresenter<AllContract.View> implements AllContract.Presenter {

    AllPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int type, int page) {
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);
        // The callback is bound to the lifecycle provider given at construction.
        API.buildRequest(params, "user/photolist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The array is written back to JSON text and parsed into PhotoItem objects;
                // failures go to onError, where the screen undoes a load-more increment.
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), PhotoItem.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
