/*
 * Implements the index screen's presenter. Each do-method builds request parameters, sends one
 * call, and passes the parsed result or the error back to the view from getView(). Network calls
 * go through API.buildRequest with an HTTPCallback bound to the lifecycle provider given to the
 * constructor. Chat setup goes through the NIM user service and NimUIKit instead. Stored Settings
 * and User rows are read on demand for the current city and the logged-in NIM account, and
 * GiftIsContact and IndexHomeTc hand off to request objects kept in fields.
 */
package com.elrimex.liangyuan.ui.index.main;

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
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.request.GiftIsContactRequest;
import com.elrimex.liangyuan.request.IndexHomeTcRequest;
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
        // Starts from the logged-in user's base parameters. Page, city, type 2 and showtype are
        // always added; the filter fields are added only when a filter is given.
        HttpParams params = API.getUserParams();
        params.put("page", page);
        // Reads the first stored Settings row, so the city sent is whatever that row holds now;
        // the call assumes the row exists.
        Settings settings = App.realm.where(Settings.class).findFirst();
        params.put("city", settings.getCurrentCity());
        params.put("type", 2);
        params.put("showtype", showtype);
        if (filter != null) {
            params.put("suid", filter.getSuid());
            params.put("user_height", filter.getHeightId());
            params.put("user_age", filter.getAgeId());
            // For location, education, constellation and online, the 不限 option is sent as "0".
            // Online sends "1" for any other choice, so it acts as a flag rather than an id.
            params.put("user_city", filter.getLocationId().equals("不限") ? "0" : filter.getLocationId());
            params.put("user_edu", filter.getAcademic().equals("不限") ? "0" : filter.getAcademic());
            params.put("user_ishouse", filter.getHouseId());
            params.put("user_iscar", filter.getCarId());
            params.put("user_income", filter.getIncomeId());
            params.put("user_constellation", filter.getConstellation().equals("不限") ? "0" : filter.getConstellation());
            params.put("user_history", filter.getHistoryId());
            params.put("online", filter.getOnline().equals("不限") ? "0" : "1");
        }
        API.buildRequest(params, "index/homeindex")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Re-serializes the array and parses it into SimpleUser beans, so the view
                        // gets typed users rather than raw JSON.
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
        API.buildRequest(params, "index/likeuser")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Toggles the cached state only after the server accepts the call. A
                        // status of 0 becomes 1 and like is true; any other status becomes 0 and
                        // like is false. The same LinearLayout goes back so the view can update
                        // that row.
                        boolean like = buser.getLikeStatus() == 0;
                        buser.setLikeStatus(!like ? 0 : 1);
                        getView().onLikeSuccess(like, ll_like);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Opens a one-to-one chat with account. The kit is given the logged-in user's NIM account
     * first, read from the first stored User row. If the kit has no context yet, it is
     * initialized first.
     */
    @Override
    public void doChat(final Context context, final String account) {
        // Checks the local NIM cache first. A null result means the account's info is not loaded
        // yet, so it is fetched from the server before the session opens.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        userLogin = App.realm.where(User.class).findFirst(); //数据库获取
        // Assumes a User row is stored. The kit account is set before either path can start a
        // session.
        NimUIKit.setAccount(userLogin.getNimAccount());
        if(user != null){
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
            }
            NimUIKit.startP2PSession(context, account);
        }else{
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                    .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                        @Override
                        public void onResult(int code, List<NimUserInfo> nimUserInfoList, Throwable exception) {
                            // Code 200 opens the session. 408 is reported as a timeout and any
                            // other code as an abnormal user; in both of those cases no session is
                            // opened.
                            if(code == 200){
                                // 初始化NimUIKit
                                if (NimUIKit.getContext() == null) {
                                    NimUIKit.init(context.getApplicationContext());
                                }
                                NimUIKit.startP2PSession(context, account);
                            }else if(code == 408){
                                getView().onError(new Throwable("请求超时，请检查网络"));
                            }else{
                                getView().onError(new Throwable("该用户存在异常"));
                            }
                        }
                    });
        }
    }

    @Override
    public void doTop() {
        // Sends only the user's base parameters. The response body is ignored, and success just
        // notifies the view.
        API.buildRequest(API.getUserParams(), "index/applytop")
                .execute(new HTTPCallback<String>(getProvider()) {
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
        // Uses fresh parameters rather than API.getUserParams(), so the ad list request carries
        // only the fixed type, teltype and appversign values.
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("teltype", 2);
        params.put("appversign", 1);
        API.buildRequest(params, "index/adlist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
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
        // Replaces the field with a new request on each call. Only the success result is
        // overridden and forwarded to the view.
        giftIsContactRequest = new GiftIsContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().GiftIsContactReturn(s);
            }
        };
        giftIsContactRequest.GiftIsContact();
    }

    @Override
    public void IndexHomeTc() {
        // Follows the same pattern as GiftIsContact: a new request per call, whose raw string goes
        // to IndexHomeTcReturn.
        indexHomeTcRequest = new IndexHomeTcRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().IndexHomeTcReturn(s);
            }
        };
        indexHomeTcRequest.IndexHomeTc();
    }
}
