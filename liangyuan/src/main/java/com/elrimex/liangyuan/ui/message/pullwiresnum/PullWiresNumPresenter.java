/*
 * Requests one page of QxListUser records and passes the list to the view's setQxList. On failure
 * only the server message, wrapped in a Throwable, goes to onError.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.request.QxListRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class PullWiresNumPresenter extends BasePresenter<PullWiresNumContract.View> implements PullWiresNumContract.Presenter {
    public PullWiresNumPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getQxList(int page) {
        QxListRequest qxListRequest = new QxListRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(List<QxListUser> qxListUsers) {
                getView().setQxList(qxListUsers);
            }
        };

        // The page number is passed through unchanged; the view decides which page to ask for and
        // how to merge results.
        qxListRequest.qxList(page);
    }
}
