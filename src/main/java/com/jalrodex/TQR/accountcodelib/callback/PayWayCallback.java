/*
 * Handles the OkHttp reply to a payment-method query and reports it to an OnAccountCodeListener. A
 * transport failure passes the exception message rather than a fixed text. Success hands over the
 * whole parsed PayWayVo, not one entry from its body.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PayWayCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    PayWayCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // This guard closes any body that exists and reports "00002" when the status is not 200 or
        // the body is missing, before any parsing is attempted.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "查询支付方式失败");
            return;
        }
        PayWayVo payWayVo = (PayWayVo) JsonUtil2.fromJsonType(response.body().string(), (Type) PayWayVo.class);
        // Success needs result code "00000" plus a non-empty body list. A "00000" reply with an
        // empty list is still reported as a failure that carries "00000".
        if ("00000".equals(payWayVo.getResultCode()) && payWayVo.getBody() != null && payWayVo
                .getBody().size() > 0) {
            this.listener.onSuccess("00000", "查询支付方式成功", payWayVo);
        } else {
            this.listener.onFail(payWayVo.getResultCode(), "查询支付方式失败");
        }
    }
}
