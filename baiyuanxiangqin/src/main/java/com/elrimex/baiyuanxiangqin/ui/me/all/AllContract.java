/*
 * Pairs the photo list screen with its presenter: doFetch asks for one page of a type, and that
 * page's items arrive through onFetchSuccess.
 */
package com.elrimex.baiyuanxiangqin.ui.me.all;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.PhotoItem;

import java.util.List;

class AllContract {

    interface Presenter extends IPresenter<View> {

        void doFetch(int type, int page);

    }

    interface View extends IView {

        void onFetchSuccess(List<PhotoItem> data);

    }
}
