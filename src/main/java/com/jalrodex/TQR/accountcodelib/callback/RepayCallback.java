/*
 * Reports the result of an OkHttp pay-again request to an OnAccountCodeListener. Network errors
 * pass the exception message with code "00002", and non-200 or bodyless replies report "00002"
 * with the pay-again failure text. A parsed CommonVo succeeds only with result code "00000" and a
 * non-empty body.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.CommonVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RepayCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    RepayCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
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
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "重新支付失败");
            return;
        }
        // string() consumes and closes the body, so only the early-return path has to close it
        // explicitly.
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                .class);
        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo
                .getBody().size() > 0) {
            // Only the first body element is delivered, and any further elements are dropped.
            this.listener.onSuccess("00000", "重新支付成功", commonVo.getBody().get(0));
        } else {
            this.listener.onFail(commonVo.getResultCode(), "重新支付失败");
        }
    }
}
