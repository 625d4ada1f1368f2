/*
 * Contract for the mutual match list: the presenter loads a page by number, and the view receives
 * that page's matches.
 */
package com.elrimex.liangyuan.ui.message.matching;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Matching;

import java.util.List;

class MatchingListContract {

    interface View extends IView {
        void setMatchingList(List<Matching> matchingList);
    }

    interface Presenter extends IPresenter<View> {
        void getMatchingList(int page);
    }
}
