/*
 * Handles the reply to a query about whether a payment password exists. Transport errors and
 * non-200 replies report "00002". A 200 reply parsed as CommonVo yields its first body element on
 * code "00000" with a non-empty body, and the server's code otherwise.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PasswordFlagCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;
    
    PasswordFlagCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            CommonVo vo = JsonUtil.fromJson(response.body().string(), CommonVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // The yes/no answer is the raw first body element; this callback does not read it,
                // so the listener must.
                listener.onSuccess("00000", "是否有支付密码请求成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "是否有支付密码请求失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
