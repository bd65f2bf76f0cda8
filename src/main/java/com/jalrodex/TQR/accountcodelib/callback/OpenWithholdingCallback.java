/*
 * Turns the HTTP reply of a request to open withholding into exactly one listener call. Transport
 * errors, non-200 status and a missing body all become onFail with code "00002". A 200 reply is
 * parsed as UniversalVo: result code "00000" with a non-empty body list gives onSuccess with the
 * first body element, and anything else forwards the server's result code. On both outcomes the
 * server's resultMsg is used when it is non-empty, with a fixed text as fallback.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.text.TextUtils;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OpenWithholdingCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    OpenWithholdingCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-200 reply can still carry a body, so it is closed here to release the connection.
        // On the 200 path, string() reads and closes it.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "开通代扣失败");
            return;
        }
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJsonType(response.body().string(), (Type)
                UniversalVo.class);
        // Example: result code "00000" with an empty body list falls through to onFail, which then
        // carries "00000" as its code.
        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null
                && universalVo.getBody().size() > 0) {
            OnAccountCodeListener onAccountCodeListener = this.listener;
            String str = "00000";
            String str2 = TextUtils.isEmpty(universalVo.getResultMsg()) ? "开通代扣成功" :
                    universalVo.getResultMsg();
            onAccountCodeListener.onSuccess(str, str2, universalVo.getBody().get(0));
            return;
        }
        this.listener.onFail(universalVo.getResultCode(), TextUtils.isEmpty(universalVo
                .getResultMsg()) ? "开通代扣失败" : universalVo.getResultMsg());
    }
}
