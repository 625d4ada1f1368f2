/*
 * Sends the jisu screen's two server calls through request objects and routes the results back to
 * the view: getUserJisu to setUserJisu and sendJisu to sendJisuResult. Both error paths wrap the
 * message in a Throwable for onError.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.request.IndexSendJisuRequest;
import com.elrimex.liangyuan.request.IndexUserJisuRequest;
import com.elrimex.liangyuan.result.IndexSendJisuResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class UserJisuPresenter extends BasePresenter<UserJisuContract.View> implements UserJisuContract.Presenter {

    private IndexUserJisuRequest indexUserJisuRequest;

    public UserJisuPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getUserJisu(int vuid) {
        // Kept in a field, while sendJisu's request is a local; each call builds a new anonymous
        // request.
        indexUserJisuRequest = new IndexUserJisuRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(UserJisu result) {
                getView().setUserJisu(result);
            }
        };
        indexUserJisuRequest.userJisu(vuid);
    }

    @Override
    public void sendJisu(int vuid, String content) {
        // The error code is dropped; only msg reaches the view.
        IndexSendJisuRequest indexSendJisuRequest = new IndexSendJisuRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(IndexSendJisuResult indexSendJisuResult) {
                getView().sendJisuResult(indexSendJisuResult);
            }
        };
        indexSendJisuRequest.IndexSendJisu(vuid, content);
    }
}
