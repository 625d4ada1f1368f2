/*
 * Fetches pages of the user's blacklist and removes entries by bid. Each request's result or
 * failure is passed to the view.
 */
package com.elrimex.liangyuan.ui.me.black;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.BlackUser;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class BlackPresenter extends BasePresenter<BlackContract.View> implements BlackContract.Presenter {

  BlackPresenter(LifecycleProvider mProvider) {
    super(mProvider);
  }

  @Override public void doFetch(int page) {
    HttpParams params = API.getUserParams();
    params.put("page", page);
    API.buildRequest(params, "user/blacklist").execute(new HTTPCallback<JSONArray>(getProvider()) {
      @Override public void onSuccess(JSONArray data) {
        // Converts the JSONArray to text and parses it again to get typed BlackUser objects.
        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), BlackUser.class));
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }

  /**
   * The String response body is ignored. onRemoveSuccess takes no data, so the view learns only
   * that the call succeeded.
   */
  @Override public void doRemove(int bid) {
    HttpParams params = API.getUserParams();
    params.put("bid", bid);
    API.buildRequest(params, "user/blackdel").execute(new HTTPCallback<String>(getProvider()) {
      @Override public void onSuccess(String data) {
        getView().onRemoveSuccess();
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }
}
