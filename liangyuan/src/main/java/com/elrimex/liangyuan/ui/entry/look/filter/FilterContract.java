/*
 * Connects the filter screen to a presenter that fetches the search options and returns them
 * through onFetchSuccess.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SearchItem;

import java.util.List;

class FilterContract {

    interface View extends IView {
        void onFetchSuccess(List<SearchItem> items);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch();
    }
}
