/*
 * Shows a given text in a plain alert with one button, passing the text through the fragment's
 * arguments.
 */
package com.elrimex.baiyuanxiangqin.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A user's self-introduction in full.
 */
public class IntroDialog extends DialogFragment {

    public static IntroDialog getNewInstance(String info) {
        IntroDialog dialog = new IntroDialog();
        Bundle args = new Bundle();
        // Arguments are restored when the fragment is recreated, for example after rotation, so
        // the text survives where a field would not.
        args.putString("data", info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button still closes the dialog when it is tapped.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("data"))
                .setPositiveButton("确定", null)
                .create();
    }
}
