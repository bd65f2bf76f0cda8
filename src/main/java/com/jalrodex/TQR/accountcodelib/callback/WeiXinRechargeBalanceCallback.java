/*
 * Turns the gateway's reply to a recharge-balance request into one listener call. A transport
 * error, a non-200 status or a missing body fails with "00002". Otherwise the JSON is parsed as
 * WeiXinRechargeVo, and the first body item goes to onSuccess when the result code is "00000".
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.WeiXinRechargeVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WeiXinRechargeBalanceCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    WeiXinRechargeBalanceCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is closed on this path because nothing else reads it. HTTP failures get the
        // same "00002" code as transport errors, so callers cannot tell the two apart by code.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "充值余额失败");
            return;
        }
        WeiXinRechargeVo weiXinRechargeVo = (WeiXinRechargeVo) JsonUtil2.fromJsonType(response.body()
                .string(), (Type) WeiXinRechargeVo.class);
        // A "00000" reply with a null or empty body also fails, and "00000" is then passed on as
        // the failure code.
        if ("00000".equals(weiXinRechargeVo.getResultCode()) && weiXinRechargeVo.getBody() !=
                null && weiXinRechargeVo.getBody().size() > 0) {
            this.listener.onSuccess("00000", "充值余额成功", weiXinRechargeVo.getBody().get(0));
        } else {
            this.listener.onFail(weiXinRechargeVo.getResultCode(), "充值余额失败");
        }
    }
}
