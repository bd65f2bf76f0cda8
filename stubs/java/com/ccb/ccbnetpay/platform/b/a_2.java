// Stand-in for the CCB pay SDK's builder of CCB Long Pay, app or H5 (CcbPayPlatform.Builder), obfuscated as
// platform.b.a_2. It builds a Platform that answers unpaid (see Platform).
package com.ccb.ccbnetpay.platform.b;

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

    public a_2 a(Platform.PayStyle payStyle) {
        return this;
    }

    /** Builds the platform. */
    public Platform a() {
        return new Platform(listener, "SUCCESS") {
        };
    }
}
