/*
 * Sends the requests for the notification screen: paged listing by type, mark-as-read and delete.
 * Each method adds its fields to API.getUserParams(), posts through API.buildRequest and sends any
 * failure to getView().onError, with callbacks bound to the constructor's LifecycleProvider.
 */
package com.elrimex.liangyuan.ui.message.notification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Notification;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class NotificationPresenter extends BasePresenter<NotificationContract.View> implements NotificationContract.Presenter {

    NotificationPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page, int type) {
        // Sends both type and page, so each notification type is paged separately. The array that
        // comes back is parsed into Notification objects for the view.
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);
        API.buildRequest(params, "user/pushlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), Notification.class));
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doRead(int id) {
        HttpParams params = API.getUserParams();
        params.put("pushid", id);
        // A successful read does nothing, so the view gets no confirmation and any change to the
        // read state shown on screen happens elsewhere. Only failures reach the view.
        API.buildRequest(params, "user/pushread").execute(new HTTPCallback<String>(getProvider()) {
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
    public void doDelete(int id) {
        // Uses the same "pushid" key as doRead but posts to the delete endpoint. On success the
        // view is told through onDeleteSuccess.
        HttpParams httpParams = API.getUserParams();
        httpParams.put("pushid", id);
        API.buildRequest(httpParams, "user/pushdel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

}
