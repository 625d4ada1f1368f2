/*
 * Pairs the advertisement list view and presenter: doFetch asks for one page, and its items return
 * through onFetchSuccess.
 */
package com.elrimex.liangyuan.ui.index.list;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;

import java.util.List;

class AdListContract {

    interface View extends IView {

        void onFetchSuccess(List<Advertisement> advertisements);
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);
    }
}
