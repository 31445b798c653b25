/*
 * Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served): no
 * Alipay app or cashier to pay in, so every order comes back unpaid (resultStatus 6001, the user
 * left the cashier).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
