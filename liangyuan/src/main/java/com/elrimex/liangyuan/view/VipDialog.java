package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;

/**
 * 开通会员的提示: opens the market, remembering which prompt led to the purchase.
 */
public class VipDialog extends DialogFragment {
    private static final String KEY_POINT = "point";

    public static VipDialog getNewInstance(int type, PointManager.Point point) {
        VipDialog dialog = new VipDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_POINT, point);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip, container, false);
        view.findViewById(R.id.bt_buy).setOnClickListener(v -> {
            PointManager.getInstance().setBuyPoint((PointManager.Point) getArguments().getSerializable(KEY_POINT));
            MarketActivity.start(getContext());
            dismiss();
        });
        return view;
    }
}
