package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;

/**
 * 看人时的登录提示，去登录/注册
 */
public class LoginDialog extends DialogFragment {
    private OnDismissListener mListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public static LoginDialog getNewInstance() {
        return new LoginDialog();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        view.findViewById(R.id.bt_signin).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), InputActivity.class));
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) mListener.onDismiss();
    }
}
