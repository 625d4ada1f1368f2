/*
 * Supplies IndexActivity with location and server data. doAddress locates the device and passes
 * the city on; doFetch loads the card list in two ways. doLike, doDislike and doReverse report
 * card actions. Each callback is bound to the lifecycle provider given to the constructor, results
 * and errors go back to the view, and fetched arrays are re-serialized and parsed into SimpleUser
 * objects.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.AddressManager;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.util.M;
import com.trello.rxlifecycle.LifecycleProvider;

class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    IndexPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doAddress(Context context) {
        // A new AddressManager is built on each call. Its listener gives the view either the
        // located city or the fallback below.
        AddressManager manager = new AddressManager(context, new AddressManager.AddressListener() {
            @Override
            public void onSuccess(AMapLocation location) {
                getView().onAddressSuccess(location.getCity());
            }

            @Override
            public void onFailure(String hint) {
                // On failure the view first shows the hint as an error and still receives a fixed
                // fallback city, so a fetch follows anyway.
                getView().onError(new Throwable(hint));
                getView().onAddressSuccess("杭州市");
            }
        });
        manager.startLocation();
    }

    @Override
    public void doFetch(String gender, String city) {
        // Starts from empty params rather than getUserParams, with a uid from M.generateUUID; the
        // activity uses this overload for user type 1.
        HttpParams params = new HttpParams();
        params.put("uid", M.generateUUID());
        params.put("sex", gender);
        params.put("city", city);
        API.buildRequest(params, "index/looklist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    /**
     * @param filter                过滤条件
     */
    @Override
    public void doFetch(FilterEvent filter) {
        HttpParams params = API.getUserParams();
        params.put("city", filter.getCity());
        params.put("search", filter.getSearchType());
        params.put("user_height", filter.getHeightId());
        params.put("user_age", filter.getAgeId());
        // For location, education and constellation, a value equal to the literal shown is sent as
        // "0", and anything else is sent unchanged. For example, a location equal to that literal
        // sends user_city=0. The other fields are passed through as given.
        params.put("user_city", filter.getLocationId().equals("不限") ? "0" : filter.getLocationId());
        params.put("user_edu", filter.getAcademic().equals("不限") ? "0" : filter.getAcademic());
        params.put("user_ishouse", filter.getHouseId());
        params.put("user_iscar", filter.getCarId());
        params.put("user_income", filter.getIncomeId());
        params.put("user_constellation", filter.getConstellation().equals("不限") ? "0" : filter.getConstellation());
        params.put("user_history", filter.getHistoryId());
        API.buildRequest(params, "index/recommendlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    /**
     * @param user 喜欢的对象
     */
    @Override
    public void doLike(SimpleUser user) {
        HttpParams params = API.getUserParams();
        params.put("buid",user.getId());
        API.buildRequest(params,"index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // getBooleanValue yields false when "matching" is missing. The same user object
                // passed in is handed back to the view.
                getView().onLikeSuccess(data.getBooleanValue("matching"),user);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    /**
     * @param user 不喜欢的对象
     */
    @Override
    public void doDislike(SimpleUser user) {
        HttpParams params = API.getUserParams();
        params.put("buid",user.getId());
        // doReverse sends the same type 2 and user id to index/cancelblack.
        params.put("type",2);
        API.buildRequest(params,"index/blackuser").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    /**
     * 回退
     * @param id 用户id
     */
    @Override
    public void doReverse(int id) {
        // Called with the id of the card that came back; success is not reported to the view.
        HttpParams params = API.getUserParams();
        params.put("type",2);
        params.put("buid",id );
        API.buildRequest(params,"index/cancelblack").execute(new HTTPCallback<String>(getProvider()) {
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
