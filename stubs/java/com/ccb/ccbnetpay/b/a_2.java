// Stand-in for the CCB pay SDK's result listener (com.ccb.ccbnetpay, "CcbPayResultListener",
// obfuscated as b.a_2).
package com.ccb.ccbnetpay.b;

import java.util.Map;

public interface a_2 {

    /** onFailed: the SDK could not run the payment. */
    void a(String message);

    /** onSuccess: the payment's result fields (SUCCESS, STATUS or CCBPARAM). */
    void a(Map<String, String> result);
}
