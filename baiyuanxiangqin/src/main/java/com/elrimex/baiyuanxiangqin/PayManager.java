/*
 * Runs a payment through the Alipay PayTask on a worker thread and reports the outcome to a
 * PayListener on the main thread. pay calls onPayStart at once, builds the order string from its
 * arguments and blocks the worker in payV2. It then posts either onPaySuccess or onPayFailure with
 * the result memo.
 */
package com.elrimex.baiyuanxiangqin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public interface PayListener {
        void onPayStart();

        void onPaySuccess();

        void onPayFailure(String message);
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String id, String price, String payType, String couponId, PayListener listener) {
        listener.onPayStart();
        // For example, id 5, payType 1, couponId 0 and price 9.9 give
        // goods_id=5&pay_type=1&coupon_id=0&total_amount=9.9.
        String order = "goods_id=" + id + "&pay_type=" + payType + "&coupon_id=" + couponId + "&total_amount=" + price;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the payment flow returns, so it runs off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(order, true);
            main.post(() -> {
                // Only a resultStatus of "9000" counts as success. Every other status, including a
                // missing one, is reported as a failure with the memo text.
                if ("9000".equals(result.get("resultStatus"))) {
                    listener.onPaySuccess();
                } else {
                    listener.onPayFailure(result.get("memo"));
                }
            });
        }).start();
    }
}
