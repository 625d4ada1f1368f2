/*
 * Posts the page number with the user's uid and token to user/matchinglist. The info array is
 * parsed into Matching items in server order.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.http.API;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public abstract class MatchinglistRequrst extends BaseRequest<List<Matching>> {
    public void Matchinglist(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        post(params, "user/matchinglist");
    }

    @Override
    List<Matching> convert(JSONObject body) {
        return JSON.parseArray(body.getString("info"), Matching.class);
    }
}
