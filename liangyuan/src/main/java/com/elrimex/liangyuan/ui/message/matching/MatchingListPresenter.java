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
     * Only the success result is handled here. The list goes to the view unchanged, so it may be
     * null or empty.
     */
    @Override
    public void getMatchingList(int page) {
        MatchinglistRequrst matchinglistRequrst = new MatchinglistRequrst() {
            @Override
            public void onSuccessResult(List<Matching> matchinglistResults) {
                getView().setMatchingList(matchinglistResults);
            }
        };
        matchinglistRequrst.Matchinglist(page);
    }
}
