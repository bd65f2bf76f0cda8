/*
 * Handles the reply to a check of the existing payment password. An IOException or a non-200
 * response reports "00002". A 200 reply parsed as CommonVo passes its first body element to
 * onSuccess when the code is "00000" and the body is non-empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CheckPasswordCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    CheckPasswordCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
                // The first body element is handed over uninterpreted, so the listener decides
                // what the check result means.
                listener.onSuccess("00000", "检测原支付密码成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "检测原支付密码失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
