package com.elrimex.liangyuan.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.result.CouponPayDialogResult;

/**
 * 支付对话框: the price after the coupon the server applied; the coupon row lets the user choose
 * another (the caller reopens the dialog on request 1 / result 1).
 */
public class PayDialog extends DialogFragment {
    private Activity mActivity;
    private String mPrice;
    private String mId;
    private String mPayType;
    private CouponPayDialogResult mResult;
    private PayManager.PayListener mListener;

    public static PayDialog getNewInstance(Activity activity, String price, String id, String payType,
                                           CouponPayDialogResult result) {
        PayDialog dialog = new PayDialog();
        dialog.mActivity = activity;
        dialog.mPrice = result.getPrice() != null ? result.getPrice() : price;
        dialog.mId = id;
        dialog.mPayType = payType;
        dialog.mResult = result;
        return dialog;
    }

    public void setPayListener(PayManager.PayListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        String couponId = mResult.getC_id() == null ? "" : mResult.getC_id();
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + mPrice);
        ((TextView) view.findViewById(R.id.tv_coupon)).setText(mResult.getTitle());
        view.findViewById(R.id.ll_coupon).setOnClickListener(v -> {
            dismiss();
            StartIntentActivity.StartCouponListActivity(mActivity, "1", mPayType, true, couponId);
        });
        view.findViewById(R.id.bt_pay).setOnClickListener(v -> {
            dismiss();
            PayManager.getInstance().pay(mActivity, mId, mPrice, mPayType, couponId, mListener);
        });
        return view;
    }
}
