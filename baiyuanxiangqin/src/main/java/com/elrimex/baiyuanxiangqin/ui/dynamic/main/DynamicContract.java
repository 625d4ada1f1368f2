/*
 * Declares the contract for the main dynamics list. Presenter requests a page, a thumb toggle, a
 * red-dot check or a delete, and View receives the matching result. onFetchSuccess delivers the
 * dynamics, the topics and the page number together.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.SimpleDynamic;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;

import java.util.List;

class DynamicContract {
    interface View extends IView {
        void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int page);

        /**
         * The widgets given to doThumb are returned here so the view can refresh the row that was
         * tapped.
         */
        void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv);

        void onRedDotSuccess(boolean hasRedDot);

        void onDeleteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);

        void doThumb(SimpleDynamic dynamic, TextView tv, ImageView iv);

        void doRedDot();

        void doDelete(int id);
    }
}
