/*
 * Turns the gateway's balance-detail reply into a listener result. Transport errors, and replies
 * without both a 200 status and a body, fail with "00002". Otherwise the text is parsed as a
 * BalanceDetailVo, and when its code is "00000" and its body has an element, only that first
 * element is handed on as data.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.BalanceDetailVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BalanceDetailsCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    BalanceDetailsCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing frees the connection when a non-200 reply still carries a body.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "获取余额明细列表失败");
            return;
        }
        BalanceDetailVo balanceDetailVo = (BalanceDetailVo) JsonUtil2.fromJsonType(response.body().string(),
                (Type) BalanceDetailVo.class);
        if ("00000".equals(balanceDetailVo.getResultCode()) && balanceDetailVo.getBody() != null
                && balanceDetailVo.getBody().size() > 0) {
            this.listener.onSuccess("00000", "获取余额明细列表成功", balanceDetailVo.getBody().get(0));
        } else {
            // Any other parsed reply fails with the server's own code, which may be "00000" when
            // the body list is empty.
            this.listener.onFail(balanceDetailVo.getResultCode(), "获取余额明细列表失败");
        }
    }
}
