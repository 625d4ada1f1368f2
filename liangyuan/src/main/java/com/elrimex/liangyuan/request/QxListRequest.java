/*
 * Posts the page number with the user's uid and token to user/qxlist. The info array is parsed
 * into QxListUser items in server order.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public abstract class QxListRequest extends BaseRequest<List<QxListUser>> {
    public void qxList(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        post(params, "user/qxlist");
    }

    @Override
    List<QxListUser> convert(JSONObject body) {
        return JSON.parseArray(body.getString("info"), QxListUser.class);
    }
}
