/*
 * Pairs the like screen's view, which receives a page of photo items, with a presenter that
 * fetches one page by its number.
 */
package com.elrimex.liangyuan.ui.me.like;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.PhotoItem;

import java.util.List;

class LikeContract {

    interface View extends IView {
        void onFetchSuccess(List<PhotoItem> items);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);
    }
}
