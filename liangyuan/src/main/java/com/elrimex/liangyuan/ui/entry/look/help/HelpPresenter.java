/*
 * Sends the help screen's text to the server. doCommit starts from the current user's request
 * parameters, adds the content and posts them to index/guestpost. The response body is ignored:
 * success only calls the view's onCommitSuccess, and any failure is forwarded to onError.
 */
package com.elrimex.liangyuan.ui.entry.look.help;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {

    HelpPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doCommit(String content) {
        HttpParams params = API.getUserParams();
        params.put("content", content);
        API.buildRequest(params, "index/guestpost").execute(new HTTPCallback<String>(getProvider()) {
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
