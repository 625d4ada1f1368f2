// Stand-in for Alipay's payment SDK (a billing service, not rebuilt): no payment can be made here, so every order
// answers resultStatus 6001 (not paid). Tests alone may hand in another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer to every order when set; set by tests only. */
    public static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's call; the answer holds resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (answer != null) return new HashMap<>(answer);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
