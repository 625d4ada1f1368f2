/*
 * Refreshes the signed-in user's profile from the user/userinfo endpoint, stores it in Realm and
 * passes the stored object to the view; failures go to the view's onError.
 */
package com.elrimex.liangyuan.ui.me.main;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    MePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doUpdate() {
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The view is called inside the transaction with the object Realm returns, so it
                // gets the stored User rather than the raw JSON.
                App.realm.executeTransaction(realm ->
                        getView().onUpdateSuccess(
                                realm.createOrUpdateObjectFromJson(User.class, data.toJSONString()))
                );
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
