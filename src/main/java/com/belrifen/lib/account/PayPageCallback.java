/*
 * Handles the OkHttp reply to a bank-card repay request. A 200 reply is parsed as CmbRechargeVo
 * and its first body element is forwarded, so the listener's Object is whatever type that class's
 * body list holds.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CmbRechargeVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Bank-card repay uses the CmbRechargeVo shape; on success its first body element is forwarded.
 */
class PayPageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    PayPageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A 200 status with a null body is also sent to the else branch.
        if (response.code() == 200 && response.body() != null) {
            // string() consumes the whole body and closes it, so this branch needs no separate
            // close.
            CmbRechargeVo vo = JsonUtil.fromJson(response.body().string(), CmbRechargeVo.class);
            // "00000" without a body element counts as failure.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "银行卡重新支付成功", vo.getBody().get(0));
            } else {
                // Forwards the server's result code unchanged, which is "00000" when only the body
                // list is missing or empty.
                listener.onFail(vo.getResultCode(), "银行卡重新支付失败");
            }
        } else {
            // HTTP errors and transport errors both surface as "00002".
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
