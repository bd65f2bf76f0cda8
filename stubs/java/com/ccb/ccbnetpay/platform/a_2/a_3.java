// Stand-in for the CCB pay SDK's builder of Alipay through CCB (CcbPayAliPlatform.Builder), obfuscated as
// platform.a_2.a_3. It builds a Platform that answers unpaid (see Platform).
package com.ccb.ccbnetpay.platform.a_2;

import android.app.Activity;

import com.ccb.ccbnetpay.platform.Platform;

public class a_3 {

    private com.ccb.ccbnetpay.b.a_2 listener;

    public a_3 a(Activity activity) {
        return this;
    }

    public a_3 a(com.ccb.ccbnetpay.b.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** The signed pay data. */
    public a_3 a(String payData) {
        return this;
    }

    /** Builds the platform. */
    public Platform a() {
        return new Platform(listener, "SUCCESS") {
        };
    }
}
