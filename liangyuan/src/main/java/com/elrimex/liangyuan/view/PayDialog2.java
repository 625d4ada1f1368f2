package com.elrimex.liangyuan.view;

import android.support.v4.app.DialogFragment;

/**
 * 极速联络支付对话框
 */
public class PayDialog2 extends DialogFragment {
}
