/*
 * Builds and shows AlertDialogs whose buttons feed a DialogHelperCallback. The four-argument
 * showIOSDialog passes the default confirm text to the five-argument one, and
 * showIOSDialogNoCancel builds the same dialog and then turns off closing by an outside tap.
 */
package com.elrimex.baiyuanxiangqin.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Two-button alerts: the confirm button calls onConfirm; 取消, the back key or a tap outside call
 * onCancel.
 */
public class DialogHelper {

    public static Dialog showIOSDialog(Context context, String title, String message, DialogHelperCallback callback) {
        return showIOSDialog(context, title, message, "确定", callback);
    }

    public static Dialog showIOSDialog(Context context, String title, String message, String confirmText, DialogHelperCallback callback) {
        // The dialog is shown before it is returned, so callers get a visible dialog to dismiss or
        // adjust. The negative button dismisses rather than cancels, so onCancel runs once.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public static Dialog showIOSDialogNoCancel(Context context, String title, String message, DialogHelperCallback callback) {
        Dialog dialog = showIOSDialog(context, title, message, callback);
        // The back key still cancels and calls onCancel; only the outside tap is turned off.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
