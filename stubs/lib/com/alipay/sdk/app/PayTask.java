package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK (com.alipay.sdk.app): no payment is made, so payV2 answers at once
 * that the order is not paid (resultStatus "6001"). Only test code sets resultStatus to make it
 * answer otherwise. Written from this app's calls.
 */
public class PayTask {
    /** The status payV2 answers; "6001" (not paid). No app code changes it. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "支付未完成" : "");
        return result;
    }
}
