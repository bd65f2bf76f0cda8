// Stand-in for the CCB pay SDK's builder of UnionPay through CCB (CcbPayUnionPlatform.Builder), obfuscated as
// platform.d.a_2. It builds a Platform that answers unpaid (see Platform).
package com.ccb.ccbnetpay.platform.d;

import android.app.Activity;

import com.ccb.ccbnetpay.platform.Platform;

public class a_2 {

    private com.ccb.ccbnetpay.b.a_2 listener;

    public a_2 a(Activity activity) {
        return this;
    }

    public a_2 a(com.ccb.ccbnetpay.b.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** The signed pay data. */
    public a_2 a(String payData) {
        return this;
    }

    /** Builds the platform. */
    public Platform a() {
        return new Platform(listener, "SUCCESS") {
        };
    }
}
