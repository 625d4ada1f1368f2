/*
 * Declares the calls between the profile detail screen and its presenter. Most Presenter requests
 * report success through the View method of matching name, and failures go to the view's onError.
 * doChat is the exception: it opens a chat session and does not report success to the view.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;

class DetailContract {

    interface View extends IView {
        void onSuccess(FullUser user);
        void onLikeSuccess(LikeUser likeUser);
        void onSendPushSuccess(int type);
        void onDefriendSuccess();
        void onRemindSuccess(boolean remind);
        /**
         * type is the same string that was passed to GiftLookContact, so the view can tell which
         * request answered.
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
         * There is no matching success callback; the presenter opens the chat itself once the
         * account's user info is available.
         */
        void doChat(Context context, String account);
        void doDefriend(int uid);
        void doRemind(int uid);
        void GiftLookContact(String buid, String type);
        void GiftReduceContact(String buid, String type);
        void SendPush(String uid, String type);
        void CouponCouponShow(String pay_type);
    }
}
