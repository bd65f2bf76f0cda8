package com.fenvolin.bus.homemodule.core.net;

import a.b_2;
import a.u;

import com.fenvolin.bus.homemodule.core.net.bean.BusResponseBody;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;

import org.json.JSONException;

/**
 * Turns every outcome into exactly one callback call: onSuccess with parsed data, or onError.
 */
class BusResponseCallback implements a.d<BusResponseBody> {

    final BusApi owner;
    final BaseNetCallback callback;

    BusResponseCallback(BusApi owner, BaseNetCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(b_2<BusResponseBody> request, u<BusResponseBody> response) {
        // Success needs both response.a() and isSuccess on the body. Anything else reports code -1
        // with no cause.
        if (response.a() && response.b().isSuccess()) {
            try {
                callback.onSuccess(NetResponseResult.parse(response.b().getData()));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(new NetResponseError(e, 13));
            }
        } else {
            // 请求失败
            callback.onError(new NetResponseError(null, -1));
        }
    }

    @Override
    public void a(b_2<BusResponseBody> request, Throwable t) {
        // A failure with no response also uses code -1, but keeps the throwable.
        callback.onError(new NetResponseError(t, -1));
    }

}
