/*
 * Reports the outcome of a withdrawal request. An IOException or a non-200 response yields
 * "00002". A 200 reply parsed as CommonVo succeeds on result code "00000" alone, and onFail gets
 * the server's code otherwise.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RefundCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;
    
    RefundCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
                // The reply's body is not inspected, so success carries only an empty string as
                // data.
                this.listener.onSuccess("00000", "提现成功", "");
            } else {
                this.listener.onFail(vo.getResultCode(), "提现失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
