/*
 * Presenter for the user detail screen: each public method sends one request about a viewed user
 * and forwards the outcome to the attached DetailContract.View. Requests go out through
 * API.buildRequest, NIM's UserService or a dedicated request object. The calls are independent and
 * need no order between them. The only state kept is the four request fields, each replaced by the
 * newest request of its kind. Results arrive asynchronously, so each callback reads getView() when
 * the response comes back, not when the call was made.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.FullUserResponse;
import com.elrimex.baiyuanxiangqin.bean.LikeUser;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.request.CouponCouponShowRequest;
import com.elrimex.baiyuanxiangqin.request.GiftLookContactRequest;
import com.elrimex.baiyuanxiangqin.request.GiftReduceContactRequest;
import com.elrimex.baiyuanxiangqin.request.SendPushRequest;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

    /**
     * Holds the most recent anonymous request of this kind; each GiftLookContact call overwrites
     * it, so only the latest one stays referenced from the presenter.
     */
    private GiftLookContactRequest giftLookContactRequest;
    private GiftReduceContactRequest giftReduceContactRequest;
    private SendPushRequest sendPushRequest;
    private CouponCouponShowRequest couponCouponShowRequest;

    /**
     * The provider goes to BasePresenter and is handed to each HTTPCallback below through
     * getProvider().
     */
    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int mode, int vuid) {
        // With vuid -1 nothing is requested and the view gets no callback at all.
        if (vuid != -1) {
            HttpParams params = API.getUserParams();
            params.put("vuid", vuid);
            // Unlike the other calls, this one uses a plain StringCallback with no lifecycle
            // provider. A transport failure reaches the view's onError.
            API.buildRequest(params, "index/userview")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The raw body is parsed here because a StringCallback hands over
                            // plain text; code 1 counts as success, and any other code turns the
                            // server's msg into the Throwable passed to the view.
                            FullUserResponse resp = JSON.parseObject(s, FullUserResponse.class);
                            if (resp.code == 1)
                                getView().onSuccess(resp.info);
                            else
                                getView().onError(new Throwable(resp.msg));
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            getView().onError(e);
                        }
                    });
        }
    }

    @Override
    public void doLike(int uid) {
        // Sends the liked user as buid, then turns the returned JSON object into a LikeUser by
        // re-serialising it and parsing it as that class.
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        API.buildRequest(params, "index/likeuser")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LikeUser likeUser = JSON.parseObject(data.toJSONString(), LikeUser.class);
                        getView().onLikeSuccess(likeUser);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doSendPush(int uid, int type) {
        HttpParams params = API.getUserParams();
        params.put("vuid", uid);
        params.put("type", type);
        API.buildRequest(params, "index/sendpush")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                        // Echoes the caller's type back so the view can tell which push succeeded;
                        // the response body itself is ignored.
                        getView().onSendPushSuccess(type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doChat(Context context, String account) {

        // A null result sends the code down the else branch, where fetchUserInfo loads the account
        // before a chat is opened.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        final User userLogin = App.realm.where(User.class).findFirst();
        // The NIM UI kit is pointed at the logged-in user's account, read from the first User row
        // in Realm, before either branch opens a session.
        NimUIKit.setAccount(userLogin.getNimAccount());
        if (user != null) {
            //如果数据库里面有这个用户
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
            }
            NimUIKit.startP2PSession(context, account);
        } else {
            //数据库里面没有这个用户
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                    .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {

                        @Override
                        public void onResult(int code, List<NimUserInfo> nimUserInfoList, Throwable throwable) {
                            // Only code 200 from fetchUserInfo opens the session; any other code
                            // passes the supplied throwable to onError and no chat opens.
                            if (code == 200) {
                                if (NimUIKit.getContext() == null) {
                                    NimUIKit.init(context.getApplicationContext());
                                }
                                NimUIKit.startP2PSession(context, account);
                            } else {
                                getView().onError(throwable);
                            }
                        }
                    });

        }

    }

    @Override
    public void doDefriend(int uid) {
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        // Sends the user as buid with type fixed at 1; only success or failure reaches the view,
        // not the response content.
        params.put("type", 1);
        API.buildRequest(params, "index/blackuser")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        getView().onDefriendSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doRemind(int uid) {
        HttpParams params = API.getUserParams();
        params.put("ouid", uid);
        API.buildRequest(params, "user/online")
                .execute(new HTTPCallback<Integer>(getProvider()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // The server answers with an integer; only the value 1 becomes true, so 0
                        // or 2, for example, both report false to onRemindSuccess.
                        getView().onRemindSuccess(data == 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void GiftLookContact(String buid, String type) {
        giftLookContactRequest = new GiftLookContactRequest() {
            @Override
            public void onSuccessResult(GiftLookContactResult giftLookContactResult) {
                // The captured type is passed back with the result, so the view can match the
                // answer to the type it asked for.
                getView().GiftLookContactReturn(giftLookContactResult, type);
            }
        };
        giftLookContactRequest.GiftLookContact(buid, type);
    }

    @Override
    public void GiftReduceContact(String buid, String type) {
        // Same pattern as GiftLookContact: an anonymous subclass forwards the raw string result,
        // and only onSuccessResult is overridden here.
        giftReduceContactRequest = new GiftReduceContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().GiftReduceContactReturn(s);
            }
        };
        giftReduceContactRequest.GiftReduceContact(buid, type);
    }

    @Override
    public void SendPush(String uid, String type) {
        // Separate from doSendPush: this path goes through SendPushRequest with string arguments
        // and hands the view the raw response string instead of the type.
        sendPushRequest = new SendPushRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().SendPushReturn(s);
            }
        };
        sendPushRequest.SendPush(uid, type);
    }


    @Override
    public void CouponCouponShow(String pay_type) {
        // pay_type is passed straight to CouponCouponShowRequest; the parsed CouponResult goes to
        // the view unchanged.
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
