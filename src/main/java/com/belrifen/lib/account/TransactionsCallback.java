/*
 * Handles the reply to a payment-order list request. Network failures and non-200 responses report
 * "00002". A 200 reply is parsed as PaymentOrderVo, and on code "00000" with a non-empty body its
 * first element becomes the data.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.PaymentOrderVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TransactionsCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    TransactionsCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            PaymentOrderVo vo = JsonUtil.fromJson(response.body().string(), PaymentOrderVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // Only body element 0 is passed on, so whatever list the listener expects must sit
                // inside that one element.
                listener.onSuccess("00000", "获取支付订单列表成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "获取支付订单列表失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
