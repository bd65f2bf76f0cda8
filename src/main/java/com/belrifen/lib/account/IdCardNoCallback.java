/*
 * Handles the reply to an ID-card number check. Network failures and non-200 responses give
 * "00002". A 200 reply is parsed as CommonVo, and its first body element becomes the success data
 * when the code is "00000" and the body is non-empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class IdCardNoCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    IdCardNoCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // Success here means only that the request was answered; the verdict itself sits in
            // the first body element that the listener receives.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "身份证号验证请求成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "身份证号验证失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
