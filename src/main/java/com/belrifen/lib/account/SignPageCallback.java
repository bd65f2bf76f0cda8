/*
 * Handles the reply to a request for a password-free signing page. Network failures and non-200
 * responses report "00002". A 200 reply is parsed as CmbRechargeVo, and its first body element
 * becomes the success data when the code is "00000" and the body is non-empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CmbRechargeVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SignPageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    SignPageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
                // The same CmbRechargeVo shape as the recharge reply is used here, and only its
                // first element reaches the listener.
                listener.onSuccess("00000", "申请免密签约成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "申请免密签约失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
