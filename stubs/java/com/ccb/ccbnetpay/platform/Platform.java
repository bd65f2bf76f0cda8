// Stand-in for the CCB pay SDK's payment platform (com.ccb.ccbnetpay.platform.Platform). No CCB
// app or page here: each payment answers unpaid (its result field "N") on the main looper. Only a
// test may set another answer, through setNextResult.
package com.ccb.ccbnetpay.platform;

import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.b.a_2;

import java.util.Collections;
import java.util.Map;

public abstract class Platform {

    public enum PayStyle {
        APP_OR_H5_PAY
    }

    private static Map<String, String> nextResult;

    private final a_2 listener;
    private final String resultKey;

    /** resultKey: the field this platform reports its outcome in (SUCCESS, or STATUS for WeChat). */
    protected Platform(a_2 listener, String resultKey) {
        this.listener = listener;
        this.resultKey = resultKey;
    }

    /** Pays (obfuscated name); the answer reaches the listener on the main looper. */
    public void a() {
        final Map<String, String> result = nextResult != null ? nextResult
                : Collections.singletonMap(resultKey, "N");
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
    }

    /** Test hook: the result fields of the next payment only. */
    public static void setNextResult(Map<String, String> result) {
        nextResult = result;
    }
}
