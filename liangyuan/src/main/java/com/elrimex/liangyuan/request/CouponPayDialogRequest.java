/*
 * Posts price, pay_type and an optional coupon id, with the user's uid and token, to
 * coupon/paydialog. The info object is converted to a CouponPayDialogResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.lzy.okgo.model.HttpParams;

public abstract class CouponPayDialogRequest extends BaseRequest<CouponPayDialogResult> {
    public void CouponPayDialog(String price, String pay_type, String my_coupon_id) {
        HttpParams params = API.getUserParams();
        params.put("price", price);
        params.put("pay_type", pay_type);
        // A null my_coupon_id is sent as "", so the key is present in every request.
        params.put("my_coupon_id", my_coupon_id == null ? "" : my_coupon_id);
        post(params, "coupon/paydialog");
    }

    @Override
    CouponPayDialogResult convert(JSONObject body) {
        return body.getObject("info", CouponPayDialogResult.class);
    }
}
