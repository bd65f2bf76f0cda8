/*
 * Turns Retrofit's callback for a BusResponseBody envelope into calls on a BaseNetCallback. On
 * success, the body's data is parsed into a NetResponseResult and passed to onSuccess. Parse
 * errors, unsuccessful replies and transport failures all go to onError: parse errors with code 13
 * and the others with -1.
 */
package com.fenvolin.bus.homemodule.core.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.fenvolin.bus.homemodule.core.net.bean.BusResponseBody;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;

import org.json.JSONException;

class BusResponseCallback implements Callback<BusResponseBody> {

    final BusApi owner;
    final BaseNetCallback callback;

    BusResponseCallback(BusApi owner, BaseNetCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BusResponseBody> request, Response<BusResponseBody> response) {
        // Success needs both response.isSuccessful() and isSuccess on the body. Anything else reports code -1
        // with no cause.
        if (response.isSuccessful() && response.body().isSuccess()) {
            try {
                callback.onSuccess(NetResponseResult.parse(response.body().getData()));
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
    public void onFailure(Call<BusResponseBody> request, Throwable t) {
        // Network or conversion failures land here; they share code -1 with unsuccessful replies
        // but, unlike them, carry the throwable as cause.
        callback.onError(new NetResponseError(t, -1));
    }

}
