/*
 * Receives the outcome of a DialogHelper dialog: confirm or cancel.
 */
package com.elrimex.baiyuanxiangqin.view;

public interface DialogHelperCallback {

    void onConfirm();

    void onCancel();
}
