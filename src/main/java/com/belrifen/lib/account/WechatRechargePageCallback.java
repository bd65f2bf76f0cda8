/*
 * Maps the gateway reply for a WeChat recharge order to one OnAccountCodeListener call. That call
 * is either onSuccess with the first WeiXinRechargeVo body element, or onFail with a code and
 * message. Transport errors in onFailure and non-200 or bodiless replies in onResponse both report
 * "00002". Parsed replies pass on the server's result code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.WeiXinRechargeVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * WeChat recharge; success forwards the whole first body element, while WeiXinRechargeH5Callback
 * passes only its mweb URL.
 */
class WechatRechargePageCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    WechatRechargePageCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // string() reads the body in full and closes it, so the parsed paths need no explicit
            // close.
            WeiXinRechargeVo vo = JsonUtil.fromJson(response.body().string(), WeiXinRechargeVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // Success needs "00000" and at least one body element.
                listener.onSuccess("00000", "充值余额订单申请成功", vo.getBody().get(0));
            } else {
                // The code comes from the server unchanged, and may be "00000" when the body list
                // is null or empty.
                listener.onFail(vo.getResultCode(), "充值余额订单申请失败");
            }
        } else {
            // Non-200 replies also get "00002".
            response.close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
