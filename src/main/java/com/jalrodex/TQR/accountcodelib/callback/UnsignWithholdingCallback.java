/*
 * Reports the outcome of cancelling a withholding agreement. Transport errors and non-200 or
 * bodiless replies give "00002". A 200 reply is parsed into UniversalVo through
 * JsonUtil2.fromJson. Result code "00000" alone gives onSuccess with null data, whatever the body
 * list holds. Any other code is forwarded. On either outcome a non-empty server resultMsg replaces
 * the fixed text.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.text.TextUtils;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UnsignWithholdingCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    UnsignWithholdingCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body of a rejected reply is closed so the connection is released. On 200, string()
        // consumes it.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "代扣解约失败");
            return;
        }
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJson(response.body().string(), UniversalVo
                .class);
        if ("00000".equals(universalVo.getResultCode())) {
            OnAccountCodeListener onAccountCodeListener = this.listener;
            String str = "00000";
            String str2 = TextUtils.isEmpty(universalVo.getResultMsg()) ? "代扣解约成功" :
                    universalVo.getResultMsg();
            onAccountCodeListener.onSuccess(str, str2, null);
            return;
        }
        // Example: code "10001" with an empty resultMsg reports onFail("10001") with the fixed
        // failure text.
        this.listener.onFail(universalVo.getResultCode(), TextUtils.isEmpty(universalVo
                .getResultMsg()) ? "代扣解约失败" : universalVo.getResultMsg());
    }
}
