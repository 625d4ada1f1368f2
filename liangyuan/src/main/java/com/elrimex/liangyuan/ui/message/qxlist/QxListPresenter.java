/*
 * Fetches a page of QxListUser records for the view: a successful list goes to setQxList, and a
 * failure's message goes to onError as a Throwable, with its code discarded.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.request.QxListRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class QxListPresenter extends BasePresenter<QxListContract.View> implements QxListContract.Presenter {
    public QxListPresenter(LifecycleProvider mProvider) {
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

        // A new request object is made on every call; the page value is forwarded exactly as the
        // view supplied it.
        qxListRequest.qxList(page);
    }
}
