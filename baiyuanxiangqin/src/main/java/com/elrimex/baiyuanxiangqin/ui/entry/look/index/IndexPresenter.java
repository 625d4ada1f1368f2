/*
 * Backs the browsing screen with a location lookup and network calls, and reports results to the
 * attached view. doAddress hands the device's city to the view, which replies with doFetch for
 * that gender and city. The FilterEvent overload fetches a recommendation list from search filters
 * instead. doLike, doDislike and doReverse post single-user actions, and only doLike reports a
 * success value. Each request goes through API.buildRequest with an HTTPCallback built from the
 * presenter's lifecycle provider, and each failure reaches the view's onError.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look.index;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.AddressManager;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.event.FilterEvent;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.util.M;
import com.trello.rxlifecycle.LifecycleProvider;

class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    /**
     * The provider goes to BasePresenter and is later handed to each HTTPCallback through
     * getProvider.
     */
    IndexPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doAddress(Context context) {
        // Each call creates and starts its own AddressManager.
        AddressManager manager = new AddressManager(context, new AddressManager.AddressListener() {
            @Override
            public void onSuccess(AMapLocation location) {
                // Only the city name from the location is used; the view turns it into a doFetch
                // call.
                getView().onAddressSuccess(location.getCity());
            }

            @Override
            public void onFailure(String error) {
                getView().onError(new Throwable(error));
                // The error is reported first, and then a fixed city is still delivered, so the
                // view always gets a city to fetch with.
                getView().onAddressSuccess("杭州市");
            }
        });
        manager.startLocation();
    }

    @Override
    public void doFetch(String gender, String city) {
        HttpParams params = new HttpParams();
        params.put("uid", M.generateUUID());
        // sex carries the gender code exactly as the view passes it.
        params.put("sex", gender);
        params.put("city", city);
        // Builds its params from scratch instead of using API.getUserParams, unlike every other
        // request here.
        API.buildRequest(params, "index/looklist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // The array is serialized back to a string so that fastjson can map each
                        // element to SimpleUser.
                        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doFetch(FilterEvent event) {
        // Starts from API.getUserParams, the same base the like and blacklist calls use, rather
        // than the bare params of the visitor fetch.
        HttpParams params = API.getUserParams();
        params.put("city", event.getCity());
        // Height, age, house, car, income and history go out as given; only location, education
        // and constellation get the 不限 mapping below. For example, a constellation of 不限 is sent
        // as user_constellation=0.
        params.put("search", event.getSearchType());
        params.put("user_height", event.getHeightId());
        params.put("user_age", event.getAgeId());
        // Each of these getters must return non-null. The literal 不限 is sent as "0"; any other
        // value is sent unchanged.
        params.put("user_city", event.getLocationId().equals("不限") ? "0" : event.getLocationId());
        params.put("user_edu", event.getAcademic().equals("不限") ? "0" : event.getAcademic());
        params.put("user_ishouse", event.getHouseId());
        params.put("user_iscar", event.getCarId());
        params.put("user_income", event.getIncomeId());
        params.put("user_constellation", event.getConstellation().equals("不限") ? "0" : event.getConstellation());
        params.put("user_history", event.getHistoryId());

        API.buildRequest(params, "index/recommendlist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Parses and reports the same way as the visitor fetch, so both lists
                        // reach the view's onFetchSuccess.
                        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });

    }

    @Override
    public void doLike(final SimpleUser user) {
        HttpParams params = API.getUserParams();
        // buid is the id of the user being liked; the same SimpleUser is passed back to the view
        // with the match flag.
        params.put("buid", user.getId());
        API.buildRequest(params, "index/likeuser")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // getBooleanValue yields false when "matching" is absent or null.
                        getView().onLikeSuccess(data.getBooleanValue("matching"), user);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doDislike(SimpleUser user) {
        HttpParams params = API.getUserParams();
        params.put("buid", user.getId());
        // doReverse sends this same buid and type pair to index/cancelblack.
        params.put("type", 2);

        API.buildRequest(params, "index/blackuser")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doReverse(int id) {
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("buid", id);

        API.buildRequest(params, "index/cancelblack")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }
}
