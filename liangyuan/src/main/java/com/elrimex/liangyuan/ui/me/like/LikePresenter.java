/*
 * Loads one page of photos the user liked: it posts the user params plus a page number to the
 * user/zan endpoint and passes either the parsed list or the error to the view.
 */
package com.elrimex.liangyuan.ui.me.like;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class LikePresenter extends BasePresenter<LikeContract.View> implements LikeContract.Presenter {

    LikePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        API.buildRequest(params, "user/zan").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The array is turned back into JSON text and parsed again so fastjson can build
                // typed PhotoItem objects.
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), PhotoItem.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
