/*
 * Handles the reply to a channel-information query. Network failures and non-200 responses report
 * "00002". A 200 reply is parsed as ChannelInfoVo, and the whole object goes to onSuccess when the
 * code is "00000" and its body list is non-empty; otherwise onFail gets the server's code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.ChannelInfoVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ChannelAndAgentFlagCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    ChannelAndAgentFlagCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            ChannelInfoVo vo = JsonUtil.fromJson(response.body().string(), ChannelInfoVo.class);
            // An empty body list fails even with code "00000", so onFail can receive "00000" as
            // its code.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "获取渠道信息成功", vo);
            } else {
                listener.onFail(vo.getResultCode(), "获取渠道信息失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
