/*
 * Requests one page of advertisements from the index/admore endpoint and passes either the parsed
 * list or the failure to the attached view.
 */
package com.elrimex.baiyuanxiangqin.ui.index.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class AdListPresenter extends BasePresenter<AdListContract.View> implements AdListContract.Presenter {

    AdListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        //HTTP请求参数
        final HttpParams params = API.getUserParams();
        // The fixed type and teltype values and the caller's page number are added to the user
        // parameters before the request is built.
        params.put("type", 2);
        params.put("teltype",2);
        params.put("page", page);

        API.buildRequest(params, "index/admore").execute(new HTTPCallback<JSONArray>(getProvider()) {

            @Override
            public void onSuccess(JSONArray data) {
                // The array is serialised back to a JSON string and parsed again so that each
                // element becomes an Advertisement.
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
