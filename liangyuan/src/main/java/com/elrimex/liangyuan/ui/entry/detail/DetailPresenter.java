/*
 * Drives the user-detail screen: each method sends one request or chat action and passes the
 * outcome to the attached view through getView(). Most HTTP calls go through API.buildRequest with
 * an HTTPCallback bound to the lifecycle provider, so success and failure are routed separately.
 * The gift, push and coupon methods instead build an anonymous request object whose
 * onSuccessResult override forwards to the view, and they keep that object in a field. doChat
 * opens a one-to-one chat in the NIM UI kit, first fetching the peer's user info when the SDK has
 * none for that account.
 */
package com.elrimex.liangyuan.ui.entry.detail;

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
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.FullUserResponse;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.GiftLookContactRequest;
import com.elrimex.liangyuan.request.GiftReduceContactRequest;
import com.elrimex.liangyuan.request.SendPushRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

    /**
     * Each of these four fields holds the most recent request object of its kind, replaced by a
     * new one on every call of the matching method.
     */
    private CouponCouponShowRequest couponCouponShowRequest;
    private GiftLookContactRequest giftLookContactRequest;
    private GiftReduceContactRequest giftReduceContactRequest;
    private SendPushRequest sendPushRequest;

    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int mode, int vuid) {
        // A vuid of -1 skips the request entirely, so the view gets neither onSuccess nor onError.
        if (vuid != -1) {
            HttpParams params = API.getUserParams();
            params.put("vuid", vuid);
            // Unlike the other calls, this callback gets no lifecycle provider and reads the
            // response envelope itself. Only code 1 counts as success. Any other code reaches the
            // view as an error carrying the server's msg, as does a transport failure.
            API.buildRequest(params, "index/userview").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    FullUserResponse resp = JSON.parseObject(s, FullUserResponse.class);
                    if (resp.code == 1) {
                        getView().onSuccess(resp.info);
                    } else {
                        getView().onError(new Throwable(resp.msg));
                    }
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
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        // The JSONObject is written back to a string and parsed again so the view receives a typed
        // LikeUser rather than raw JSON.
        API.buildRequest(params, "index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // 格式化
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
        // The target user goes under "vuid" here, while doLike and doDefriend send "buid"; the
        // response body is ignored.
        params.put("vuid", uid);
        params.put("type", type);
        API.buildRequest(params, "index/sendpush").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                // The type passed in is echoed back, so the view can tell which push kind
                // succeeded.
                getView().onSendPushSuccess(type);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doChat(final Context context, final String account) {
        // getUserInfo returns null when the SDK holds no info for this account, which sends
        // control to the fetch branch below.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        // The first User stored in Realm supplies the NIM account set on the UI kit before either
        // branch opens a session.
        User u = App.realm.where(User.class).findFirst();
        NimUIKit.setAccount(u.getNimAccount());
        if (user != null) {
            // When the UI kit has no context yet, it is initialised before the session opens.
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
            }
            NimUIKit.startP2PSession(context, account);
        } else {
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> nimUserInfoList, Throwable e) {
                    // Only code 200 opens the session, and the fetched list itself is not read;
                    // any other code passes the callback's throwable to the view.
                    if (code == 200) {
                        if (NimUIKit.getContext() == null) {
                            NimUIKit.init(context.getApplicationContext());
                        }
                        NimUIKit.startP2PSession(context, account);
                    } else {
                        getView().onError(e);
                    }
                }
            });
        }
    }

    @Override
    public void doDefriend(int uid) {
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        // The type is fixed at 1, and the view learns only that the call succeeded, since data is
        // not read.
        params.put("type", 1);
        API.buildRequest(params, "index/blackuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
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
        API.buildRequest(params, "user/online").execute(new HTTPCallback<Integer>(getProvider()) {
            @Override
            public void onSuccess(Integer data) {
                // Only a value of exactly 1 reports online: 1 gives true, while 0 or 2 give false.
                getView().onRemindSuccess(data == 1);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void GiftLookContact(String buid, final String type) {
        // Only success is forwarded, and type is captured so GiftLookContactReturn knows which
        // contact kind was requested.
        giftLookContactRequest = new GiftLookContactRequest() {
            @Override
            public void onSuccessResult(GiftLookContactResult giftLookContactResult) {
                getView().GiftLookContactReturn(giftLookContactResult, type);
            }
        };
        giftLookContactRequest.GiftLookContact(buid, type);
    }

    @Override
    public void GiftReduceContact(String buid, final String type) {
        // type goes into the request but, unlike GiftLookContact, is not handed back to the view.
        giftReduceContactRequest = new GiftReduceContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().GiftReduceContactReturn(s);
            }
        };
        giftReduceContactRequest.GiftReduceContact(buid, type);
    }

    @Override
    public void SendPush(String uid, final String type) {
        // This sends string ids through SendPushRequest and returns the raw response string,
        // unlike doSendPush, which uses the HTTP helper and int ids.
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
        // The coupon result goes to the view unchanged; only the success path is overridden.
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }

}
