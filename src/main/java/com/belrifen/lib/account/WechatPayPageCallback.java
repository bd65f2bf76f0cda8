/*
 * Turns the asynchronous OkHttp reply to a WeChat re-pay request into one listener call. Transport
 * errors and other HTTP statuses report "00002". A parsed 200 reply that fails the result check
 * reports the server's own result code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.WeiXinRechargeVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WechatPayPageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    WechatPayPageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            WeiXinRechargeVo vo = JsonUtil.fromJson(response.body().string(), WeiXinRechargeVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // The first body entry is passed on exactly as Gson parsed it, since the list is
                // declared as Object.
                listener.onSuccess("00000", "重新支付成功", vo.getBody().get(0));
            } else {
                listener.onFail(vo.getResultCode(), "重新支付失败");
            }
        } else {
            // Only the success path reads the body, so here it is closed to release the
            // connection.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
