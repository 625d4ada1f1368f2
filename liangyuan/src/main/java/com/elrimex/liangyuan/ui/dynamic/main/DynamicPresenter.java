/*
 * Loads the dynamic feed and its topics page by page, toggles likes, deletes posts and checks the
 * message flag. Each of these builds one request from API.getUserParams plus an endpoint path and
 * runs it with an HTTPCallback bound to the presenter's lifecycle provider. Every outcome goes
 * back to the view: a success method when the call succeeds, onError when it fails.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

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
                try {
                    // Both arrays are re-serialized and then parsed into typed lists. A missing
                    // "dynamic" or "topic" key, or a parse error, lands in the catch and reaches
                    // the view as onError instead of onFetchSuccess.
                    getView().onFetchSuccess(JSON.parseArray(response.getJSONArray("dynamic").toJSONString(), SimpleDynamic.class),
                            JSON.parseArray(response.getJSONArray("topic").toJSONString(), SimpleTopic.class),
                            response.getIntValue("msgstatus"));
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
                // The server reply is not read. The local item is flipped and its count moved by
                // one, so a post with 7 likes that was not liked becomes liked with 8. The view
                // then redraws the same TextView and ImageView that were passed in.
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
        httpParams.put("tpid", id);
        API.buildRequest(httpParams, "user/photodel").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String response) {
                // The view is told only that the call succeeded, not which id was removed.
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
        // Requests the first page of the same list endpoint as doFetch. It keeps only msgstatus,
        // read as a boolean, and drops the dynamics and topics.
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
