/*
 * Reads ride records from a JSON reply whose "data" field is handed on as text. A missing or null
 * "data" fails with the message held inside "msg". A transport error reports fixed text rather
 * than the exception's message.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A second ride-record callback, identical to RideRecordsCallback. It parses with org.json and uses
 * 99999 for every failure.
 */
class DuplicateRideRecordsCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    DuplicateRideRecordsCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("99999", "获取乘车记录失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful accepts any 2xx status; on any other status the whole body text becomes the
        // failure message.
        if (response.isSuccessful()) {
            try {
                JSONObject jSONObject = new JSONObject(response.body().string());
                // isNull is true both for a missing key and for a JSON null, so both cases fail.
                // An object or array value is passed on as its JSON text.
                String optString = jSONObject.isNull("data") ? null : jSONObject.optString("data", null);
                if (optString != null) {
                    this.listener.onSuccess("00000", "获取乘车记录成功", optString);
                } else {
                    OnAccountCodeListener onAccountCodeListener = this.listener;
                    String str = "99999";
                    // With {"msg":{"message":"x"}} the failure text is "x"; without a "msg" object
                    // it is the fixed text.
                    String str2 = jSONObject.optJSONObject("msg") == null ? "获取乘车记录失败" :
                            jSONObject.optJSONObject("msg").optString("message");
                    onAccountCodeListener.onFail(str, str2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.listener.onFail("99999", e.getMessage());
            }
        } else {
            this.listener.onFail("99999", response.body().string());
        }
    }
}
