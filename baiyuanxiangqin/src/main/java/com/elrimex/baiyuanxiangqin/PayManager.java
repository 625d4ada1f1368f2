package com.elrimex.baiyuanxiangqin;

import android.app.Activity;

/**
 * Payment (Alipay only, see Config.ONLY_ALIPAY) reports to a PayListener.
 */
public class PayManager {
    public interface PayListener {
        void onPayStart();

        void onPaySuccess();

        void onPayFailure(String message);
    }

    public static void pay(Activity activity, String price, String id, String payType, PayListener listener) {
        listener.onPayStart();
    }
}
