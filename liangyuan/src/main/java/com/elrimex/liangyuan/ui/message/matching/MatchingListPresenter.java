/*
 * Fetches one page of the mutual-follow list and hands the outcome to the view: success goes to
 * setMatchingList, failure to onError.
 */
package com.elrimex.liangyuan.ui.message.matching;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.request.MatchinglistRequrst;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class MatchingListPresenter extends BasePresenter<MatchingListContract.View>
        implements MatchingListContract.Presenter{

    public MatchingListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * The list goes to the view unchanged, so it may be null or empty. A failure goes to onError.
     */
    @Override
    public void getMatchingList(int page) {
        // An anonymous request per call, so each page's callbacks report only that page.
        MatchinglistRequrst matchinglistRequrst = new MatchinglistRequrst() {
            @Override
            public void onSuccessResult(List<Matching> matchinglistResults) {
                getView().setMatchingList(matchinglistResults);
            }

            @Override
            public void onErrorResult(String code, String msg) {
                // Only the message travels on; the error code is dropped.
                getView().onError(new Throwable(msg));
            }
        };
        // The page is sent as given; the view tracks and corrects it.
        matchinglistRequrst.Matchinglist(page);
    }
}
