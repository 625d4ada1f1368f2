/*
 * Sends the feed requests for the dynamic list screen: fetching a page, toggling a like, deleting
 * a dynamic and reading the reminder flag. Each request starts from the user params and adds its
 * own fields. A like count changes locally only after the server accepts the toggle.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.SimpleDynamic;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * Presenter for the dynamic list screen. Every server reply, success or failure, is passed on to
 * the view.
 */
class DynamicPresenter extends BasePresenter<DynamicContract.View> implements DynamicContract.Presenter {

    DynamicPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams httpParams = API.getUserParams();
        httpParams.put("page", page);
        API.buildRequest(httpParams, "dynamic/dynamiclist").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject response) {
                // Both arrays are serialized again and parsed into beans. If the reply lacks
                // either array or parsing fails, the exception goes to onError instead of escaping
                // the callback.
                try {
                    // The requested page is passed back unchanged, because the view uses it to
                    // decide whether to replace or append rows.
                    getView().onFetchSuccess(JSON.parseArray(response.getJSONArray("dynamic").toJSONString(), SimpleDynamic.class),
                            JSON.parseArray(response.getJSONArray("topic").toJSONString(), SimpleTopic.class),
                            page);
                } catch (Exception e) {
                    getView().onError(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doThumb(SimpleDynamic dynamic, TextView tv_like, ImageView iv_like) {
        HttpParams httpParams = API.getUserParams();
        httpParams.put("tpid", dynamic.getTp_id());
        API.buildRequest(httpParams, "dynamic/partzan").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject response) {
                // The flag flips and the count follows it: liked with 5 becomes unliked with 4,
                // and unliked with 5 becomes liked with 6. The tapped row's views are handed back
                // so only that row is redrawn.
                boolean isLike = !dynamic.isLike();
                dynamic.setIslike(isLike);
                if (isLike)
                    dynamic.setTp_like(dynamic.getTp_like() + 1);
                else
                    dynamic.setTp_like(dynamic.getTp_like() - 1);
                getView().onThumbSuccess(dynamic, tv_like, iv_like);
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doDelete(int id) {
        HttpParams httpParams = API.getUserParams();
        // The dynamic's id is sent under the tpid key.
        httpParams.put("tpid", id);
        API.buildRequest(httpParams, "user/photodel").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String response) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doRedDot() {
        HttpParams httpParams = API.getUserParams();
        // The reminder flag comes from the same list endpoint as doFetch, asked for page 1. Only
        // msgstatus is read from the reply.
        httpParams.put("page", 1);
        API.buildRequest(httpParams, "dynamic/dynamiclist").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject response) {
                getView().onRedDotSuccess(response.getBoolean("msgstatus"));
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }
}
