/*
 * Turns the gateway's balance reply into a listener result. A transport error, or a reply without
 * both a 200 status and a body, fails with "00002". Otherwise the text is parsed as a CommonVo,
 * and the first body element is handed on as the data.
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

class BalanceCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    BalanceCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing the unread body releases its connection; on the success path string() reads it
        // and closes it.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "查询余额失败");
            return;
        }
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                .class);
        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo
                .getBody().size() > 0) {
            this.listener.onSuccess("00000", "查询余额成功", commonVo.getBody().get(0));
            return;
        }
        // Reached for a code other than "00000" or an empty body list; the server's code is passed
        // on, so a "00000" reply with no body element fails under "00000".
        this.listener.onFail(commonVo.getResultCode(), "查询余额失败");
    }
}
