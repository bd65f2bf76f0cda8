/*
 * Reports the outcome of setting the payment password. Transport errors and non-200 replies give
 * "00002". A 200 reply parsed as CommonVo succeeds when its result code is "00000", and fails with
 * that code otherwise.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SetPasswordCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    SetPasswordCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            if ("00000".equals(vo.getResultCode())) {
                // The body is ignored on success, and the listener gets an empty string as data.
                listener.onSuccess("00000", "设置支付密码请求成功", "");
            } else {
                listener.onFail(vo.getResultCode(), "设置支付密码请求失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
