/*
 * Declares the index screen's view and presenter roles as nested interfaces. Through IPresenter,
 * the presenter is typed to this View.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look.index;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.event.FilterEvent;

import java.util.List;

class IndexContract {

    interface View extends IView {
        void onFetchSuccess(List<SimpleUser> list);

        /**
         * Carries the user together with a matching flag.
         */
        void onLikeSuccess(boolean matching, SimpleUser user);

        void onAddressSuccess(String city);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Fetching takes either an explicit gender and city, or a FilterEvent.
         */
        void doFetch(String gender, String city);

        void doFetch(FilterEvent event);

        void doLike(SimpleUser user);

        void doDislike(SimpleUser user);

        /**
         * The user is identified here by an int id, not by a SimpleUser.
         */
        void doReverse(int id);

        void doAddress(Context context);
    }
}
