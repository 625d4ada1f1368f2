/*
 * Loads the current user's visitors one page at a time and deletes visitor entries, using the
 * server endpoints user/visitor and user/visitordel. Results go back to GuestContract.View: the
 * parsed Guest list or onDeleteSuccess on success, and onError with the throwable on failure.
 */
package com.elrimex.liangyuan.ui.message.guest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Guest;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class GuestPresenter extends BasePresenter<GuestContract.View> implements GuestContract.Presenter {

    GuestPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        // The page is sent unchanged; the activity's pages start at 1.
        params.put("page", page);
        API.buildRequest(params, "user/visitor").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                        // Converts the array back to JSON text and parses it into Guest objects;
                        // an empty array becomes an empty list, which the activity treats as the
                        // end of the data.
                        getView().onSuccess(JSON.parseArray(data.toJSONString(), Guest.class));

            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        // The visitor id is sent under the key "vid".
        params.put("vid", id);
        API.buildRequest(params, "user/visitordel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed delete reaches the same onError as a failed fetch, so the activity also
                // stops refreshing and marks load-more as failed.
                getView().onError(e);
            }
        });
    }
}
