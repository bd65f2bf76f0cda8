/*
 * Reports the outcome of an OkHttp Alipay unbind request to an OnAccountCodeListener. A 200 reply
 * with a body is parsed as CommonVo, and result code "00000" means success. IO failures and any
 * other reply are reported with code "00002".
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UnbindAlipayCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    UnbindAlipayCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // Any other result code, including null, goes to onFail unchanged, so callers see the
            // server's own code.
            if ("00000".equals(vo.getResultCode())) {
                this.listener.onSuccess("00000", "解绑支付宝成功", "");
            } else {
                this.listener.onFail(vo.getResultCode(), "解绑支付宝失败");
            }
        } else {
            // The body of a non-200 reply is closed before reporting.
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
