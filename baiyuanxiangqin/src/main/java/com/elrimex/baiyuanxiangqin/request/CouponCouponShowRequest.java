package com.elrimex.baiyuanxiangqin.request;

import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.lzy.okgo.model.HttpParams;

public abstract class CouponCouponShowRequest {

    public abstract void onSuccessResult(CouponResult result);

    public void onErrorResult(String code, String msg) {
    }

    public void CouponCouponShow(String pay_type) {
        HttpParams params = API.getUserParams();
        params.put("pay_type", pay_type);
        API.buildRequest(params, "coupon/couponshow").execute(new ResultCallback<CouponResult>(CouponResult.class) {
            @Override
            void onResult(CouponResult result) {
                onSuccessResult(result);
            }

            @Override
            void onFailed(String code, String msg) {
                onErrorResult(code, msg);
            }
        });
    }
}
