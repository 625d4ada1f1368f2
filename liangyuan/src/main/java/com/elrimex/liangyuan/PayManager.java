package com.elrimex.liangyuan;

/**
 * Payment (Alipay only, see Config.ONLY_ALIPAY) reports to a PayListener.
 */
public class PayManager {
    public interface PayListener {
        void onPayStart();

        void onPaySuccess();

        void onPayFailure(String message);
    }
}
