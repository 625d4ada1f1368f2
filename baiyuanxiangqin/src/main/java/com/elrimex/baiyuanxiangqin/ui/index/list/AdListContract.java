/*
 * Defines the ad list screen's contract: the presenter fetches one page of advertisements by page
 * number, and the view receives the parsed list.
 */
package com.elrimex.baiyuanxiangqin.ui.index.list;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;

import java.util.List;

class AdListContract {

    interface View extends IView {

        void onFetchSuccess(List<Advertisement> advertisements);
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);
    }
}
