/*
 * Relays the reply to a query for the currently set payment mode. A 200 reply is parsed as
 * CommonVo. Result code "00000" with a non-empty body passes the first body element to onSuccess,
 * and any other result forwards the server's code. Transport errors and non-200 or bodiless
 * replies report "00002". On either outcome the server's resultMsg is preferred over the fixed
 * text.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.text.TextUtils;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.CommonVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PayConfCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    PayConfCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is closed before reporting so the connection is not held. On a 200 reply,
        // string() consumes the body instead.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "获取当前设置的支付模式失败");
            return;
        }
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJson(response.body().string(), CommonVo.class);
        // Checking for at least one element keeps the get(0) below from failing on an empty list.
        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo
                .getBody().size() > 0) {
            OnAccountCodeListener onAccountCodeListener = this.listener;
            String str = "00000";
            String str2 = TextUtils.isEmpty(commonVo.getResultMsg()) ? "获取当前设置的支付模式成功" :
                    commonVo.getResultMsg();
            onAccountCodeListener.onSuccess(str, str2, commonVo.getBody().get(0));
            return;
        }
        this.listener.onFail(commonVo.getResultCode(), TextUtils.isEmpty(commonVo.getResultMsg()
        ) ? "获取当前设置的支付模式失败" : commonVo.getResultMsg());
    }
}
