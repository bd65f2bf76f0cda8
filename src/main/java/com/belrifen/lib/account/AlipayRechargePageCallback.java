/*
 * Handles the OkHttp reply to a recharge order request: a 200 reply with a body is parsed as
 * CommonVo, whose first body element is forwarded on success.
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
 * Recharge order; on success the first CommonVo body element is forwarded unchanged.
 */
class AlipayRechargePageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    AlipayRechargePageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any status other than 200 falls to the else branch, which closes the body if one is
        // present.
        if (response.code() == 200 && response.body() != null) {
            // string() buffers the whole reply and closes the body, so nothing else needs closing
            // on this path.
            CommonVo vo = JsonUtil.fromJson(response.body().string(), CommonVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // Shares its success and failure texts with CmbRechargeCallback and
                // WeiXinRechargeCallback.
                listener.onSuccess("00000", "充值余额订单申请成功", vo.getBody().get(0));
            } else {
                // The listener gets the server's own code, "00000" included when the body list was
                // empty or absent.
                listener.onFail(vo.getResultCode(), "充值余额订单申请失败");
            }
        } else {
            // Non-200 replies map to "00002".
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
