/*
 * Handles the OkHttp reply to a repay request for the Alipay page. A 200 reply is parsed as
 * CommonVo and its first body element goes to onSuccess, while anything else reaches onFail.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Repay; on success the first CommonVo body element is forwarded, not a typed WeChat body.
 */
class AlipayPayPageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;
    
    AlipayPayPageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only status 200 with a body is parsed; any other status, including other 2xx codes, goes
        // to the else branch.
        if (response.code() == 200 && response.body() != null) {
            // OkHttp's string() reads the whole body and closes it, so this branch needs no
            // separate close.
            CommonVo vo = JsonUtil.fromJson(response.body().string(), CommonVo.class);
            // An empty body fails, even with "00000".
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "重新支付成功", vo.getBody().get(0));
            } else {
                // The server's code is passed on as is, so it is "00000" when only the body was
                // missing.
                listener.onFail(vo.getResultCode(), "重新支付失败");
            }
        } else {
            // HTTP failure and transport failure both give "00002".
            response.close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
