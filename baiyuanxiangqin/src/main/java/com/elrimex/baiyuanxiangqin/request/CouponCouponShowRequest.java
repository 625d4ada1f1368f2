/*
 * Posts coupon/couponshow with the user's uid and token plus pay_type, and maps the info object to
 * a CouponResult for onSuccessResult, which subclasses supply.
 */
package com.elrimex.baiyuanxiangqin.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.lzy.okgo.model.HttpParams;

public abstract class CouponCouponShowRequest extends BaseRequest<CouponResult> {
    public void CouponCouponShow(String pay_type) {
        HttpParams params = API.getUserParams();
        params.put("pay_type", pay_type);
        post(params, "coupon/couponshow");
    }

    @Override
    CouponResult convert(JSONObject body) {
        return body.getObject("info", CouponResult.class);
    }
}
