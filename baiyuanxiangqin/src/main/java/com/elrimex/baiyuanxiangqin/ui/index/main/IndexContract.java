/*
 * Declares the contract between the home list screen's presenter and its view: the presenter
 * starts each network or chat action, and the view receives each outcome through a matching
 * callback. Failures are reported through onError, which comes from IView because this View does
 * not declare it.
 */
package com.elrimex.baiyuanxiangqin.ui.index.main;

import android.content.Context;
import android.widget.LinearLayout;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.event.FilterEvent;

import java.util.List;

class IndexContract {
    interface Presenter extends IPresenter<View> {
        /**
         * filter is optional. When it is null, only page, city, type and showtype are
         * sent.
         */
        void doFetch(int page, int showtype, FilterEvent filter);

        /**
         * ll_like is passed through to onLikeSuccess so the view knows which row's like control to
         * update.
         */
        void doLike(SimpleUser buser, LinearLayout ll_like);

        void doChat(Context context, String uid);

        void doTop();

        void doAdvertisement();

        void GiftIsContact();

        void IndexHomeTc();
    }

    interface View extends IView {
        void onFetchSuccess(List<SimpleUser> users);

        void onLikeSuccess(boolean like, LinearLayout ll_like);

        void onTopSuccess();

        void onAdvertisementSuccess(List<Advertisement> list);

        void GiftIsContactReturn(String giftIsContactResult);

        void IndexHomeTcReturn(String indexHomeTcResult);
    }
}
