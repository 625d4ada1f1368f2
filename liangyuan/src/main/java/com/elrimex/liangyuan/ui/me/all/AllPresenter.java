/*
 * Loads one page of the user's photo list for a given type and gives the view either the parsed
 * PhotoItem list or the error.
 */
package com.elrimex.liangyuan.ui.me.all;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class AllPresenter extends BasePresenter<AllContract.View> implements AllContract.Presenter {

  AllPresenter(LifecycleProvider mProvider) {
    super(mProvider);
  }

  @Override public void doFetch(int type, int page) {
    HttpParams params = API.getUserParams();
    params.put("type", type);
    params.put("page", page);
    API.buildRequest(params, "user/photolist").execute(new HTTPCallback<JSONArray>(getProvider()) {
      @Override public void onSuccess(JSONArray data) {
        // Turning the generic JSONArray back into a string and parsing it again yields typed
        // PhotoItem objects for the view.
        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), PhotoItem.class));
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }
}
