/*
 * Four requests, each answered by the callback of matching name, e.g. doThumb by onThumbSuccess.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.util.List;

/**
 * Contract between the dynamic list screen and its presenter.
 */
class DynamicContract {
    interface View extends IView {
        /**
         * msgstatus is the raw server value, and the fragment shows its red dot when it is 1.
         */
        void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int msgstatus);

        void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv);

        void onRedDotSuccess(boolean hasRedDot);

        void onDeleteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);

        /**
         * The row views travel with the request so the callback can redraw only that row.
         */
        void doThumb(SimpleDynamic dynamic, TextView tv, ImageView iv);

        void doRedDot();

        /**
         * id is the dynamic's tp_id.
         */
        void doDelete(int id);
    }
}
