/*
 * The View interface lists the results the screen receives, and the Presenter interface lists the
 * actions the screen can start. Most actions have a matching callback. The contact type given to
 * the gift lookup comes back in its callback, so the paid unlock can reuse it.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.FullUser;
import com.elrimex.baiyuanxiangqin.bean.LikeUser;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;

/**
 * Contract between the profile detail screen and its presenter.
 */
class DetailContract {
    interface View extends IView {
        void onSuccess(FullUser user);

        void onLikeSuccess(LikeUser likeUser);

        void onSendPushSuccess(int type);

        void onDefriendSuccess();

        void onRemindSuccess(boolean remind);

        /**
         * type is the value passed to GiftLookContact, returned so a follow-up GiftReduceContact
         * can send the same one.
         */
        void GiftLookContactReturn(GiftLookContactResult giftLookContactResult, String type);

        void GiftReduceContactReturn(String result);

        void SendPushReturn(String result);

        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int mode, int vuid);

        void doLike(int uid);

        void doSendPush(int uid, int type);

        /**
         * account is the other user's chat account, which the screen takes from
         * FullUser.getU_yx_user.
         */
        void doChat(Context context, String account);

        void doDefriend(int uid);

        void doRemind(int uid);

        void GiftLookContact(String buid, String type);

        void GiftReduceContact(String buid, String type);

        void SendPush(String uid, String type);

        /**
         * pay_type is sent as a string code. The profile screen passes "2".
         */
        void CouponCouponShow(String pay_type);
    }
}
