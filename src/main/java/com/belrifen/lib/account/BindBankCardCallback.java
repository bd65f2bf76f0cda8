/*
 * Reports the outcome of binding a bank card. An IOException or a non-200 response yields "00002".
 * A 200 reply parsed as CommonVo succeeds on result code "00000" alone, and fails with the
 * server's code otherwise.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BindBankCardCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    BindBankCardCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // The body is not checked here, so success carries an empty string as data whatever
            // the reply's body holds.
            if ("00000".equals(vo.getResultCode())) {
                this.listener.onSuccess("00000", "添加银行卡成功", "");
            } else {
                this.listener.onFail(vo.getResultCode(), "添加银行卡失败");
            }
        } else {
            // The unread body is closed so that its connection is released.
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
