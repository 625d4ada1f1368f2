/*
 * Connects AllActivity and its presenter: doFetch asks for one page of photos of a given type, and
 * onFetchSuccess returns them.
 */
package com.elrimex.liangyuan.ui.me.all;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.PhotoItem;

import java.util.List;

class AllContract {

    interface Presenter extends IPresenter<View> {

        void doFetch(int type, int page);

    }

    interface View extends IView {

        void onFetchSuccess(List<PhotoItem> data);

    }
}
