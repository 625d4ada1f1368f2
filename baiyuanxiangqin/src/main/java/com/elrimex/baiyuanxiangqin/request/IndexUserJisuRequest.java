package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.bean.UserJisu;
import com.elrimex.baiyuanxiangqin.http.API;
import com.lzy.okgo.model.HttpParams;

public abstract class IndexUserJisuRequest {

    public abstract void onSuccessResult(UserJisu result);

    public void onErrorResult(String code, String msg) {
    }

    public void userJisu(int vuid) {
        HttpParams params = API.getUserParams();
        params.put("vuid", vuid);
        API.buildRequest(params, "index/userjisu").execute(new ResultCallback<UserJisu>(UserJisu.class) {
            @Override
            void onResult(UserJisu result) {
                onSuccessResult(result);
            }

            @Override
            void onFailed(String code, String msg) {
                onErrorResult(code, msg);
            }
        });
    }
}
