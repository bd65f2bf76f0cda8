/*
 * Handles the reply to a balance-recharge order request. Network failures and non-200 responses
 * report "00002". A 200 reply is parsed as CmbRechargeVo, and its first body element goes to
 * onSuccess when the code is "00000" and the body is non-empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CmbRechargeVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RechargePageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    RechargePageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            CmbRechargeVo vo = JsonUtil.fromJson(response.body().string(), CmbRechargeVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // Only the first element is passed on; any further body elements are dropped.
                listener.onSuccess("00000", "充值余额订单申请成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "充值余额订单申请失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
