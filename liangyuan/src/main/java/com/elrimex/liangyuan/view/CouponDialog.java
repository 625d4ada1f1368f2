/*
 * Dialog that shows a coupon's c_name, c_money and c_endtime values and closes when bt_ok is
 * tapped.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.result.CouponResult;

/**
 * 领到优惠券的提示
 */
public class CouponDialog extends DialogFragment {
    private static final String KEY_COUPON = "coupon";

    public static CouponDialog getNewInstance(CouponResult couponResult) {
        CouponDialog dialog = new CouponDialog();
        Bundle args = new Bundle();
        // The bean must be Serializable to go into the Bundle. It is kept in the arguments rather
        // than in a field, so a recreated fragment can read it again.
        args.putSerializable(KEY_COUPON, couponResult);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        CouponResult coupon = (CouponResult) getArguments().getSerializable(KEY_COUPON);
        ((TextView) view.findViewById(R.id.tv_coupon_name)).setText(coupon.getC_name());
        ((TextView) view.findViewById(R.id.tv_coupon_price)).setText(coupon.getC_money());
        ((TextView) view.findViewById(R.id.tv_coupon_time)).setText(coupon.getC_endtime());
        view.findViewById(R.id.bt_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
