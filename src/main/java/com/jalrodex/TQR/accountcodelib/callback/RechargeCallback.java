/*
 * Reports the outcome of a recharge request. Transport errors and non-200 or bodiless replies give
 * "00002". A 200 reply is parsed into UniversalVo through JsonUtil2.fromJson. Result code "00000"
 * with a non-empty body yields onSuccess with the first element, and anything else forwards the
 * server's code. On either outcome a non-empty server resultMsg replaces the fixed text.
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

class RechargeCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    RechargeCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Anything but status 200 counts as a failure. A present body is closed so the connection
        // is released.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "充值失败");
            return;
        }
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJson(response.body().string(), UniversalVo
                .class);
        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null &&
                universalVo.getBody().size() > 0) {
            OnAccountCodeListener onAccountCodeListener = this.listener;
            String str = "00000";
            String str2 = TextUtils.isEmpty(universalVo.getResultMsg()) ? "充值成功" : universalVo
                    .getResultMsg();
            onAccountCodeListener.onSuccess(str, str2, universalVo.getBody().get(0));
            return;
        }
        // Example: result "00000" with an empty body list reaches this line and reports
        // onFail("00000", message).
        this.listener.onFail(universalVo.getResultCode(), TextUtils.isEmpty(universalVo
                .getResultMsg()) ? "充值失败" : universalVo.getResultMsg());
    }
}
