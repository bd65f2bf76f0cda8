/*
 * Reads a ride-record reply as raw JSON rather than through a VO. A 2xx status with a non-null
 * "data" field passes that field as a string to onSuccess. Otherwise the failure message comes
 * from the "message" field of a nested "msg" object, with a fixed text as fallback. Every failure
 * here uses code "99999", including transport errors, whose exception message is not passed on.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class RideRecordsCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    RideRecordsCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("99999", "获取乘车记录失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful accepts any 2xx status, whereas the sibling callbacks require exactly 200.
        if (response.isSuccessful()) {
            try {
                JSONObject jSONObject = new JSONObject(response.body().string());
                // isNull is true for both a missing key and an explicit JSON null, so either leads
                // to the failure branch. Example: {"data":null,"msg":{"message":"x"}} reports "x".
                // A non-string data value such as an object is passed on as its JSON text.
                String optString = jSONObject.isNull("data") ? null : jSONObject.optString("data", null);
                if (optString != null) {
                    this.listener.onSuccess("00000", "获取乘车记录成功", optString);
                } else {
                    OnAccountCodeListener onAccountCodeListener = this.listener;
                    String str = "99999";
                    String str2 = jSONObject.optJSONObject("msg") == null ? "获取乘车记录失败" :
                            jSONObject.optJSONObject("msg").optString("message");
                    onAccountCodeListener.onFail(str, str2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.listener.onFail("99999", e.getMessage());
            }
        } else {
            // For a non-2xx reply, the raw body text becomes the failure message.
            this.listener.onFail("99999", response.body().string());
        }
    }
}
