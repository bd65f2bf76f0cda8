/*
 * Turns the reply to an OkHttp account-info request into one OnAccountCodeListener call. Transport
 * failures and non-200 or bodyless replies become code "00002" with a network-error message. A
 * parsed reply with result code "00000" and at least one body entry yields its first
 * AccountInfoBody. Any other parsed reply passes its own result code to onFail.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.body.AccountInfoBody;
import com.belrifen.lib.model.vo.AccountInfoVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AccountInfoCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    AccountInfoCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only a 200 reply with a body is parsed. string() reads the body fully and closes it, so
        // this branch needs no explicit close, unlike the else branch.
        if (response.code() == 200 && response.body() != null) {
            AccountInfoVo vo = JsonUtil.fromJson(response.body().string(), AccountInfoVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                AccountInfoBody body = vo.getBody().get(0);
                this.listener.onSuccess("00000", "获取账户信息成功", body);
            } else {
                this.listener.onFail(vo.getResultCode(), "获取账户信息失败");
            }
        } else {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
