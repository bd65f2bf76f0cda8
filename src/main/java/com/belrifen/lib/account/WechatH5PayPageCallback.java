/*
 * Handles the reply to a repeated WeChat H5 payment request. Transport errors and non-200 replies
 * report "00002". A 200 reply is parsed as WeiXinRechargeH5Vo, and on code "00000" with a
 * non-empty body the listener receives one field of the first element rather than the element
 * itself.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.WeiXinRechargeH5Vo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WechatH5PayPageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    WechatH5PayPageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            WeiXinRechargeH5Vo vo = JsonUtil.fromJson(response.body().string(), WeiXinRechargeH5Vo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // The data is the first element's getMwebUrl() value, so the listener gets just
                // that value, which is null if the element has none.
                listener.onSuccess("00000", "重新支付成功", vo.getBody().get(0).getMwebUrl());
            } else {
                listener.onFail(vo.getResultCode(), "重新支付失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
