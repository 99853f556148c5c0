// STAND-IN for Alipay's com.alipay.sdk.app.PayTask: billing is not rebuilt (the Alipay AAR is left
// out on purpose). It has only what the app calls and answers every payment unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "4000" (payment failed), never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "stand-in: no Alipay here");
        result.put("result", "");
        return result;
    }
}
