/*
 * Turns the gateway's account-info reply into an OnAccountCodeListener result. A transport error,
 * or a reply without both a 200 status and a body, fails with code "00002". Otherwise the body
 * text is parsed as an AccountInfoVo, and only a "00000" result with at least one body element
 * succeeds, passing that first element on as an AccountInfoBody.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.AccountInfoVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AccountInfoCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    AccountInfoCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-200 reply may still carry a body; it is closed so its connection is released,
        // while on the other path string() reads and closes it.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "获取账户信息失败");
            return;
        }
        AccountInfoVo accountInfoVo = (AccountInfoVo) JsonUtil2.fromJsonType(response.body().string(), (Type)
                AccountInfoVo.class);
        if ("00000".equals(accountInfoVo.getResultCode()) && accountInfoVo.getBody() != null
                && accountInfoVo.getBody().size() > 0) {
            // Any body elements after the first are dropped.
            AccountInfoBody accountInfoBody = (AccountInfoBody) accountInfoVo.getBody().get(0);
            this.listener.onSuccess("00000", "获取账户信息成功", accountInfoBody);
        } else {
            // The server's own code is passed on, so a "00000" reply with an empty body list still
            // fails, under "00000".
            this.listener.onFail(accountInfoVo.getResultCode(), "获取账户信息失败");
        }
    }
}
