/*
 * Presenter for the home list: each action either builds an OkGo request through API or calls the
 * NetEase IM SDK, and it forwards the outcome to the bound view. Network results arrive in
 * HTTPCallback handlers that are created with the lifecycle provider given to the constructor.
 * JSON arrays are turned into typed lists before the view sees them. The fields hold the user read
 * for chat and the request objects from the latest call, and each call replaces them.
 */
package com.elrimex.baiyuanxiangqin.ui.index.main;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.event.FilterEvent;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.request.GiftIsContactRequest;
import com.elrimex.baiyuanxiangqin.request.IndexHomeTcRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {
    private User userLogin;
    private GiftIsContactRequest giftIsContactRequest;
    private IndexHomeTcRequest indexHomeTcRequest;

    IndexPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page, int showtype, FilterEvent filter) {
        HttpParams params = API.getUserParams();

        params.put("page", page);
        // The city comes from the first Settings record in Realm, and findFirst returns null when
        // none is stored, so a Settings row must exist before fetching.
        params.put("city", App.realm.where(Settings.class).findFirst().getCurrentCity());
        params.put("type", 2);
        params.put("showtype", showtype);
        if (filter != null) {
            params.put("suid", filter.getSuid());
            params.put("user_height", filter.getHeightId());
            params.put("user_age", filter.getAgeId());
            // Text-valued filters hold the literal placeholder "不限" when unset, and that
            // placeholder is sent as "0". For example, a location of "不限" sends user_city=0, while
            // any other value is sent as it is. These getters must not return null, or equals
            // throws.
            params.put("user_city", filter.getLocationId().equals("不限")?"0":filter.getLocationId());
            params.put("user_edu", filter.getAcademic().equals("不限")?"0":filter.getAcademic());
            params.put("user_ishouse", filter.getHouseId());
            params.put("user_iscar", filter.getCarId());
            params.put("user_income", filter.getIncomeId());
            params.put("user_constellation", filter.getConstellation().equals("不限")?"0":filter.getConstellation());
            params.put("user_history", filter.getHistoryId());
            // online is reduced to a flag: "0" for the placeholder and "1" for any other value, so
            // the online text itself is never sent.
            params.put("online", filter.getOnline().equals("不限")?"0":"1");
        }

        API.buildRequest(params, "index/homeindex").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The array is written back to text and parsed again by fastjson into SimpleUser
                // objects, giving the view a typed list; an empty array yields an empty list.
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doLike(final SimpleUser buser, final LinearLayout ll_like) {
        HttpParams params = API.getUserParams();
        params.put("buid", buser.getId());

        API.buildRequest(params, "index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The like state is flipped locally once the request succeeds, without reading the
                // response. Status 0 becomes 1 and gives like=true; any other status becomes 0 and
                // gives like=false. The SimpleUser passed in is changed so the list item reflects
                // the new state.
                boolean like = buser.getLikeStatus() == 0;
                buser.setLikeStatus(like ? 1 : 0);
                getView().onLikeSuccess(like, ll_like);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doChat(final Context context, final String account) {
        // A null result here sends the flow to fetchUserInfo, which asks the server for the
        // profile before the chat opens.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // The first User in Realm is taken as the logged-in account, and its IM account is set on
        // the UI kit before any session starts, so a stored User record is required.
        userLogin = App.realm.where(User.class).findFirst();
        NimUIKit.setAccount(userLogin.getNimAccount());
        if (userInfo != null) {
            // The UI kit is initialised lazily with the application context, so a session can open
            // even if the kit was not set up earlier.
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
            }
            NimUIKit.startP2PSession(context, account);
        } else {
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> nimUserInfoList, Throwable throwable) {
                    if (code == 200) {//请求成功
                        if (NimUIKit.getContext() == null) {
                            NimUIKit.init(context.getApplicationContext());
                        }
                        NimUIKit.startP2PSession(context, account);
                    } else if (code == 408) {//请求超时
                        // Failures reach the view as Throwables whose message is the text to show:
                        // one for a timeout (408) and one for any other code that is not 200.
                        getView().onError(new Throwable("请求超时，请检查网络"));
                    } else {
                        getView().onError(new Throwable("该用户存在异常"));
                    }
                }
            });
        }
    }

    @Override
    public void doTop() {
        // applytop sends only the user params and ignores the response body; the view only learns
        // that the request succeeded.
        API.buildRequest(API.getUserParams(), "index/applytop").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onTopSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doAdvertisement() {
        // Unlike the other requests, the ad list starts from empty HttpParams instead of API's
        // user params, with fixed type, teltype and appversign values.
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("teltype", 2);
        params.put("appversign", "126");
        API.buildRequest(params, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void GiftIsContact() {
        giftIsContactRequest = new GiftIsContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().GiftIsContactReturn(s);
            }
        };
        // Only onSuccessResult is overridden here, so the raw response string goes straight to the
        // view.
        giftIsContactRequest.GiftIsContact();
    }

    @Override
    public void IndexHomeTc() {
        indexHomeTcRequest = new IndexHomeTcRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().IndexHomeTcReturn(s);
            }
        };
        indexHomeTcRequest.IndexHomeTc();
    }
}
