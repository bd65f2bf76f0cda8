// Stand-in for the Alipay app-pay SDK (com.alipay.sdk.app.PayTask, the String-returning pay API).
// No Alipay here: every payment answers "user cancelled" (6001, unpaid). Only a test may set
// another answer, through setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; blocks like the real call, so callers run it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** Test hook: the resultStatus of the next pay call only (e.g. "9000" paid, "8000" pending). */
    public static void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
