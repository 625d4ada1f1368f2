/*
 * Presenter for the quick-contact screen that wraps two request classes and overrides their
 * success and error hooks to pass results on to the view.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisu;

import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.UserJisu;
import com.elrimex.baiyuanxiangqin.request.IndexSendJisuRequest;
import com.elrimex.baiyuanxiangqin.request.IndexUserJisuRequest;
import com.elrimex.baiyuanxiangqin.result.IndexSendJisuResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class UserJisuPresenter extends BasePresenter<UserJisuContract.View> implements UserJisuContract.Presenter {

    private IndexUserJisuRequest indexUserJisuRequest;

    public UserJisuPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getUserJisu(int vuid) {
        // Stored in a field and replaced on each call; an error result becomes a Throwable that
        // carries only the message and drops the code.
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
         // Unlike the detail request above, the send request lives only in a local variable; a
         // success result goes to the view whole, and the view checks its code.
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
        indexSendJisuRequest.IndexSendJisu(vuid,content);
    }
}
