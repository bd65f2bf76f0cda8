// Stand-in for the UnionPay payment plugin launcher (com.unionpay.UPPayAssistEx). No UnionPay
// plugin here: startPay answers "plugin not found" and nothing is paid. Only a test may set
// another answer, through setNextResult.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    private static final int PLUGIN_NOT_FOUND = -1;

    private static Integer nextResult;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        int result = nextResult != null ? nextResult : PLUGIN_NOT_FOUND;
        nextResult = null;
        return result;
    }

    /** Test hook: what the next startPay returns. */
    public static void setNextResult(int result) {
        nextResult = result;
    }
}
