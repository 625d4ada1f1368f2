/*
 * Sends the account cancellation request with the chosen reason and passes the outcome to the
 * view: onCommitSuccess on success, or onError with the failure's throwable.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class UnregisterPresenter extends BasePresenter<UnregisterContract.View> implements UnregisterContract.Presenter {

    UnregisterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(int reason) {
          //注销
        HttpParams params =  API.getUserParams();
        // The reason code is sent under the key "type", together with the user parameters from
        // API.getUserParams.
        params.put("type",reason);
        API.buildRequest(params, "user/signout").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }
}
