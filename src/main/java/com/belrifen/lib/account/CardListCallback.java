/*
 * Converts the reply to a transit-card list request into a listener call. Transport errors and
 * non-200 replies give "00002". A 200 reply is parsed as TcardListVo and passed whole to onSuccess
 * when the code is "00000" and a body is present.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.TcardListVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CardListCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    CardListCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            TcardListVo vo = JsonUtil.fromJson(response.body().string(), TcardListVo.class);
            // Only a null body fails here. An empty card list with "00000" still counts as
            // success, so the listener must handle zero cards.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null) {
                listener.onSuccess("00000", "获取交通卡片列表成功", vo);
            } else {
                listener.onFail(vo.getResultCode(), "获取交通卡片列表失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
