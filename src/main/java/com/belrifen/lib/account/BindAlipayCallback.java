/*
 * Reports the outcome of an OkHttp request that binds Alipay to an OnAccountCodeListener. Network
 * failures and non-200 or bodyless replies map to "00002", and otherwise the result code parsed
 * into CommonVo is forwarded.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BindAlipayCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    BindAlipayCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // Unlike the account-info flow, success depends only on result code "00000". The body
            // list is not inspected, and the listener gets an empty string as its data.
            if ("00000".equals(vo.getResultCode())) {
                this.listener.onSuccess("00000", "绑定支付宝成功", "");
            } else {
                this.listener.onFail(vo.getResultCode(), "绑定支付宝失败");
            }
        } else {
            response.close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
