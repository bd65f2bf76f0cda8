/*
 * Reports whether the gateway closed withholding on a channel. The reply is parsed as a CommonVo
 * and only its result code decides; the body is ignored. Transport errors, and replies without
 * both a 200 status and a body, fail with "00002".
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

class CloseWithholdingCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    CloseWithholdingCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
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
            // Closing releases the connection when a non-200 reply still has a body.
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "关闭代扣失败");
            return;
        }
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                .class);
        if ("00000".equals(commonVo.getResultCode())) {
            // Success carries an empty string as data rather than null.
            this.listener.onSuccess("00000", "关闭代扣成功", "");
            return;
        }
        this.listener.onFail(commonVo.getResultCode(), "关闭代扣失败");
    }
}
