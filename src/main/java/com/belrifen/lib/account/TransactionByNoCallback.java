/*
 * Handles the reply to a lookup of one payment order by number. Transport errors and non-200
 * replies give "00002". A 200 reply is parsed as PaymentOrderDetailVo, and its first body element
 * goes to onSuccess when the code is "00000" and the body is non-empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.PaymentOrderDetailVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TransactionByNoCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    TransactionByNoCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            PaymentOrderDetailVo vo = JsonUtil.fromJson(response.body().string(), PaymentOrderDetailVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // The listener receives a single order detail, not the wrapper, so it must cast
                // the data to the body's element type.
                listener.onSuccess("00000", "获取支付订单详细成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "获取支付订单详细失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
