/*
 * Handles the reply to a payment-method query. Transport errors and non-200 replies report
 * "00002". A 200 reply is parsed as PayWayVo, and the whole object reaches onSuccess only with
 * code "00000" and a non-empty body list.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.PayWayVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ChannelsCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    ChannelsCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            PayWayVo vo = JsonUtil.fromJson(response.body().string(), PayWayVo.class);
            // For example, a result code of "00000" with an empty body list leads to
            // onFail("00000", …), not to success.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "查询支付方式成功", vo);
            } else {
                listener.onFail(vo.getResultCode(), "查询支付方式失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
