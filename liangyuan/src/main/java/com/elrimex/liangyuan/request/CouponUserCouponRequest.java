/*
 * Posts flag, pay_type and page, with uid and token, to coupon/usercoupon and returns the coupons
 * as a list.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponResult;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public abstract class CouponUserCouponRequest extends BaseRequest<List<CouponResult>> {
    public void CouponUserCoupon(String flag, String pay_type, String page) {
        HttpParams params = API.getUserParams();
        params.put("flag", flag);
        params.put("pay_type", pay_type);
        params.put("page", page);
        post(params, "coupon/usercoupon");
    }

    @Override
    List<CouponResult> convert(JSONObject body) {
        // info is read back as JSON text and parsed as an array, and each element becomes one
        // CouponResult in order.
        return JSON.parseArray(body.getString("info"), CouponResult.class);
    }
}
