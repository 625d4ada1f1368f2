/*
 * Builds and shows an AlertDialog with a confirm button and a cancel button, routing each one to
 * the callback.
 */
package com.elrimex.liangyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 确认/取消对话框；返回键或点外部关闭也算取消
 */
public class DialogHelper {

    public static Dialog showIOSDialog(Context context, String title, String message, DialogHelperCallback callback) {
        return showIOSDialog(context, title, message, "确定", callback);
    }

    public static Dialog showIOSDialog(Context context, String title, String message, String confirmText,
                                       DialogHelperCallback callback) {
        // The negative button and the cancel listener both call onCancel. A tap on the negative
        // button still calls onCancel only once, because a button dismisses the dialog rather than
        // cancelling it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public static Dialog showIOSDialogNoCancel(Context context, String title, String message,
                                               DialogHelperCallback callback) {
        Dialog dialog = showIOSDialog(context, title, message, callback);
        // Only outside touches are blocked; the back key still cancels the dialog and so still
        // calls onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
