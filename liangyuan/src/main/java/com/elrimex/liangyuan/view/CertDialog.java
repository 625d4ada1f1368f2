/*
 * Dialog with three certification entries and a close icon. Each entry dismisses the dialog first
 * and then calls the matching listener method. Creating the view also marks the certification
 * dialog as shown in the stored Settings record.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

/**
 * 认证引导（学历、车、房），只显示一次
 */
public class CertDialog extends DialogFragment {
    private OnClickListener mListener;

    public interface OnClickListener {
        void onAcademicClicked();

        void onCarClicked();

        void onHouseClicked();
    }

    public static CertDialog getNewInstance() {
        return new CertDialog();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cert, container, false);
        view.findViewById(R.id.tv_cert_academic).setOnClickListener(v -> {
            dismiss();
            mListener.onAcademicClicked();
        });
        view.findViewById(R.id.tv_cert_car).setOnClickListener(v -> {
            dismiss();
            mListener.onCarClicked();
        });
        view.findViewById(R.id.tv_cert_house).setOnClickListener(v -> {
            dismiss();
            mListener.onHouseClicked();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Runs as a synchronous Realm transaction every time the view is created, so the flag is
        // set as soon as the dialog appears, whether or not an entry is tapped. It requires that a
        // Settings row already exists.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setCertDialogShowed(true));
        return view;
    }
}
