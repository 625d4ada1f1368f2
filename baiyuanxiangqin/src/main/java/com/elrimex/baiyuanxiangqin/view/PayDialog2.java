package com.elrimex.baiyuanxiangqin.view;

import android.support.v4.app.DialogFragment;

/**
 * The fast-contact payment dialog (only a field's type).
 */
public class PayDialog2 extends DialogFragment {
}
