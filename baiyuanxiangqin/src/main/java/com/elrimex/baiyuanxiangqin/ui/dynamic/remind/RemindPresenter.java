/*
 * Fetches one page of reminders from dynamic/dynamicmsg with the user params, then passes the
 * parsed list to the view or the error to onError.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.remind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.SimpleRemind;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class RemindPresenter extends BasePresenter<RemindContract.View> implements RemindContract.Presenter {

    RemindPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {

        HttpParams params = API.getUserParams();

        params.put("page", page);

        API.buildRequest(params, "dynamic/dynamicmsg").execute(new HTTPCallback<JSONArray>(getProvider()) {

            @Override
            public void onSuccess(JSONArray data) {

                // The JSON array is serialized again and parsed into SimpleRemind beans; an empty
                // array gives an empty list, which the view treats as the last page.
                getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleRemind.class));
            }

            @Override
            public void onFailure(Throwable e) {

                getView().onError(e);
            }
        });
    }
}
