/*
 * Loads the search options shown on the filter screen. doFetch posts type 2 to index/searchlist.
 * On success it re-serializes the returned array and parses it into SearchItem objects for the
 * view's onFetchSuccess. Any failure goes to onError, and the callback is bound to the lifecycle
 * provider given to the constructor.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    FilterPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doFetch() {
        HttpParams params = new HttpParams("type", "2");
        API.buildRequest(params, "index/searchlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SearchItem.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

}
