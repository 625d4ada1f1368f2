package com.elrimex.baiyuanxiangqin.view;

import android.support.v4.app.DialogFragment;

/**
 * The fast-contact payment dialog.
 */
public class PayDialog2 extends DialogFragment {
}
