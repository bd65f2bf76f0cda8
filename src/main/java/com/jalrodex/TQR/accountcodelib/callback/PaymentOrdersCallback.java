/*
 * Relays the reply to a payment-order list request. A 200 reply is parsed as PaymentOrderVo. When
 * its result code is "00000" and its body list is non-empty, the first element goes to onSuccess.
 * Transport errors and non-200 or bodiless replies give "00002", and other result codes are
 * forwarded. Both messages are fixed texts, and the server's resultMsg is ignored.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.PaymentOrderVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PaymentOrdersCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    PaymentOrdersCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body of a rejected reply is closed so the connection can be released.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "获取支付订单列表失败");
            return;
        }
        PaymentOrderVo paymentOrderVo = (PaymentOrderVo) JsonUtil2.fromJsonType(response.body().string(),
                (Type) PaymentOrderVo.class);
        // Only the first body element is passed on, and any further elements are dropped.
        if ("00000".equals(paymentOrderVo.getResultCode()) && paymentOrderVo.getBody() != null &&
                paymentOrderVo.getBody().size() > 0) {
            this.listener.onSuccess("00000", "获取支付订单列表成功", paymentOrderVo.getBody().get(0));
        } else {
            this.listener.onFail(paymentOrderVo.getResultCode(), "获取支付订单列表失败");
        }
    }
}
