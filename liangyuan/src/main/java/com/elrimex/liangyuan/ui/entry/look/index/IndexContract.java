/*
 * Pairs the requests that the index screen's presenter serves with the callbacks it reports back
 * to the view; IndexPresenter implements the presenter side.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;

import java.util.List;

class IndexContract {

    interface View extends IView {
        void onFetchSuccess(List<SimpleUser> list);

        /**
         * matching is false when the response omits it.
         */
        void onLikeSuccess(boolean matching, SimpleUser user);

        void onAddressSuccess(String city);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(String gender, String city);

        void doFetch(FilterEvent event);

        void doLike(SimpleUser user);

        void doDislike(SimpleUser user);

        void doReverse(int id);

        void doAddress(Context context);
    }
}
