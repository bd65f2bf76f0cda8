/*
 * Robolectric test of the empty-input check in the AccountCode and RidingCode facades. Each facade
 * is fetched with getInstance on the test application and given an empty string, and both must
 * answer with result code "00011". Result records the code from whichever callback AccountCode
 * invokes.
 */
package com.belrifen.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The belrifen SDK facades' input check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BelriFenSdkTest {

    /**
     * A non-empty user id, so only the second argument is empty.
     */
    static final String USER = "u1001";

    Context context;
    AccountCode account;

    /** Keeps the outcome. */
    static class Result implements OnAccountCodeListener {
        /**
         * Set by both callbacks, so the assertion holds whichever path reports the code.
         */
        String code;

        @Override
        public void onFail(String code, String msg) {
            this.code = code;
        }

        @Override
        public void onSuccess(String code, String msg, Object data) {
            this.code = code;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        account = AccountCode.getInstance(context);
    }

    /** Empty input is refused with 00011 before anything is sent. */
    @Test
    public void emptyInputIsRefusedWith00011() {
        Result empty = new Result();
        // The code is read right after the call, so the refusal must arrive before getAccountInfo
        // returns.
        account.getAccountInfo(USER, "", empty);
        assertEquals("00011", empty.code);
        // RidingCode returns a result object instead of calling a listener.
        assertEquals("00011", RidingCode.getInstance(context).registerBelriFenSignBodyData("").getResultCode());
    }
}
