/*
 * Pairs a view and a presenter interface: the presenter fetches a page of BlackUser entries or
 * removes one by bid, and the view hears each success.
 */
package com.elrimex.liangyuan.ui.me.black;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.BlackUser;

import java.util.List;

class BlackContract {

    interface View extends IView {
        void onFetchSuccess(List<BlackUser> users);
        void onRemoveSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);
        void doRemove(int bid);
    }
}
