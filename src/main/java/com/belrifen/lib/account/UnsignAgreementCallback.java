/*
 * Reports the outcome of cancelling the password-free agreement. An IOException or a non-200
 * response yields "00002". A 200 reply parsed as CommonVo succeeds on result code "00000" and
 * otherwise fails with the server's code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UnsignAgreementCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    UnsignAgreementCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
                // The reply's body is not read beyond its code, and success carries an empty
                // string as data.
                listener.onSuccess("00000", "免密解约成功", "");
            } else {
                listener.onFail(vo.getResultCode(), "免密解约失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
