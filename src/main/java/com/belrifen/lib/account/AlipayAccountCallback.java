/*
 * Turns the OkHttp outcome of an Alipay-account query into one OnAccountCodeListener call. A
 * transport error and a non-200 or bodiless reply both become code "00002". A parsed reply with
 * result code "00000" and at least one body element yields that first element as data. Anything
 * else passes the server's result code to onFail.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AlipayAccountCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    AlipayAccountCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // A "00000" reply with an absent or empty body still fails, and onFail then receives
            // "00000" as its code.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                this.listener.onSuccess("00000", "获取支付宝账号成功", vo.getBody().get(0));
            } else {
                this.listener.onFail(vo.getResultCode(), "获取支付宝账号失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
