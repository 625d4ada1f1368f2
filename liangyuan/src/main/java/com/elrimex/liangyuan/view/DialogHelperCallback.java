/*
 * onCancel covers the cancel button, the back key and an outside touch alike.
 */
package com.elrimex.liangyuan.view;

/**
 * DialogHelper 按钮回调
 */
public interface DialogHelperCallback {
    void onConfirm();

    void onCancel();
}
