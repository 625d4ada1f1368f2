/*
 * Sends a confirm request for the given q id and reports the outcome to the view. A success result
 * goes to setUserConfirmqx, which switches the screen to its result panel. A failure passes only
 * the message, wrapped in a Throwable, to onError; the error code is dropped.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.UserConfirmqxRequest;
import com.elrimex.liangyuan.result.UserConfirmqxResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class PullWiresResultPresenter extends BasePresenter<PullWiresResultContract.View> implements PullWiresResultContract.Presenter {
    public PullWiresResultPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getUserConfirmqx(int qid) {
        UserConfirmqxRequest userConfirmqxRequest = new UserConfirmqxRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(UserConfirmqxResult userConfirmqxResult) {
                getView().setUserConfirmqx(userConfirmqxResult);
            }
        };
        // A fresh request object is built on each call, so repeated confirms do not share callback
        // state.
        userConfirmqxRequest.UserConfirmqx(qid);
    }
}
