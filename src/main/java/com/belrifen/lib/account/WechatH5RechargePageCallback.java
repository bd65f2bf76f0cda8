/*
 * Turns the asynchronous OkHttp reply to a WeChat H5 recharge-order request into one listener
 * call. A 200 reply with a body is parsed as JSON, and success returns the first entry's H5 page
 * URL. Transport errors and other HTTP statuses both report "00002".
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.WeiXinRechargeH5Vo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WechatH5RechargePageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    WechatH5RechargePageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // Success needs result "00000" and at least one entry, because only entry 0 is read;
            // any later entries are ignored.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "充值余额订单申请成功", vo.getBody().get(0).getMwebUrl());
            } else {
                listener.onFail(vo.getResultCode(), "充值余额订单申请失败");
            }
        } else {
            // The body is never read on this path, so it is closed here to release the connection.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
