package com.jalrodex.TQR.accountcodelib.callback;

import com.google.gson.reflect.TypeToken;
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;

// Captures the generic response type for Gson.
class GatewayApi$13$1 extends TypeToken<UniversalVo<GetCustAlipayAcct>> {
    /**
     * Subclassing keeps the GetCustAlipayAcct element type through erasure so Gson can build typed
     * items.
     */
    final GatewayApi$13 owner;

    GatewayApi$13$1(GatewayApi$13 callback) {
        this.owner = callback;
    }
}
