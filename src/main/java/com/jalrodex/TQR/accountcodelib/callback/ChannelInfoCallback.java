/*
 * Turns the gateway's channel-info reply into a listener result. Unlike the account and balance
 * callbacks, it hands on the whole parsed ChannelInfoVo rather than its first body element. It
 * still requires a "00000" code and a non-empty body list. Transport errors, and replies without
 * both a 200 status and a body, fail with "00002".
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ChannelInfoCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    ChannelInfoCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200 || response.body() == null) {
            // Closing releases the connection of a non-200 reply that still has a body.
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "获取渠道信息失败");
            return;
        }
        ChannelInfoVo channelInfoVo = (ChannelInfoVo) JsonUtil2.fromJsonType(response.body().string(), (Type)
                ChannelInfoVo.class);
        if ("00000".equals(channelInfoVo.getResultCode()) && channelInfoVo.getBody() != null
                && channelInfoVo.getBody().size() > 0) {
            // The whole Vo is passed, so the listener reads the body list itself.
            this.listener.onSuccess("00000", "获取渠道信息成功", channelInfoVo);
        } else {
            this.listener.onFail(channelInfoVo.getResultCode(), "获取渠道信息失败");
        }
    }
}
