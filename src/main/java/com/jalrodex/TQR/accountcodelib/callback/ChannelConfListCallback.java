/*
 * Extracts the pay modes the account may choose from the gateway reply with org.json, passing the
 * reply's "body" array on as JSON text. Transport errors, replies without both a 200 status and a
 * body, and unparsable text fail with "00002". A parsed reply that is not accepted fails with its
 * own resultCode and resultMsg.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.text.TextUtils;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelConfListCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    ChannelConfListCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "获取可以设置的支付模式失败");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response.body().string());
            JSONArray optJSONArray = jSONObject.optJSONArray("body");
            // Both checks must hold. For example, {"resultCode":"00000","body":[{"payConf":"1"}]}
            // succeeds with the data [{"payConf":"1"}], while a "00000" reply without a body array
            // falls through to onFail under "00000".
            if ("00000".equals(jSONObject.optString("resultCode"))) {
                if (optJSONArray != null) {
                    this.listener.onSuccess("00000", "获取可以设置的支付模式成功", optJSONArray
                            .toString());
                    return;
                }
            }
            // optString yields "" for a missing key, so the code may be empty. A missing or empty
            // resultMsg is replaced by the fixed failure text.
            this.listener.onFail(jSONObject.optString("resultCode"), TextUtils.isEmpty
                    (jSONObject.optString("resultMsg")) ? "获取可以设置的支付模式失败" : jSONObject
                    .optString("resultMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onFail("00002", "获取可以设置的支付模式失败");
        }
    }
}
