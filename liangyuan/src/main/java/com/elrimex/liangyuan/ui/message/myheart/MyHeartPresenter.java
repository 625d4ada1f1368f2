/*
 * Sends the network requests behind the liked-users screen and passes the parsed results to
 * MyHeartContract.View. Each method fills HttpParams, posts to an endpoint through
 * API.buildRequest and sends any failure to getView().onError. The callbacks are bound to the
 * LifecycleProvider passed to the constructor, which HTTPCallback receives through getProvider().
 * The user-info request also writes the returned user into Realm before the view sees it.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.result.MyHeartResult;
import com.trello.rxlifecycle.LifecycleProvider;

class MyHeartPresenter extends BasePresenter<MyHeartContract.View> implements MyHeartContract.Presenter {

    MyHeartPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        // User params plus the page number. The JSON array that comes back is parsed into a list
        // of MyHeartResult.
        HttpParams params = API.getUserParams();
        params.put("page", page);
        API.buildRequest(params, "user/mylike").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchSuccess(JSON.parseArray(data.toString(), MyHeartResult.class));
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
        // The id is sent as "lid". Success carries no data the view uses, so the view is only told
        // that the delete succeeded.
        params.put("lid", id);
        API.buildRequest(params, "user/likedel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doAdvertisement() {
        // Unlike the other requests, this one starts from empty HttpParams rather than
        // API.getUserParams(), so only these three fixed fields are sent.
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 3);
        httpParams.put("teltype", 2);
        httpParams.put("appversign", 1);
        API.buildRequest(httpParams, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doGetInfo() {
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // createOrUpdateObjectFromJson upserts the user inside a Realm write transaction.
                // onInfoSuccess runs inside that same transaction and receives the managed User
                // before the commit.
                App.realm.executeTransaction(realm -> getView().onInfoSuccess(realm.createOrUpdateObjectFromJson(User.class, data.toJSONString())));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
