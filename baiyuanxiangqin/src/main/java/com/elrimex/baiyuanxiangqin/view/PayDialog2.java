package com.elrimex.baiyuanxiangqin.view;

import android.app.Dialog;
import android.content.Context;

public class PayDialog2 extends Dialog {

    public PayDialog2(Context context) {
        super(context);
    }
}
