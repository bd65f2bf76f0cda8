/*
 * Reports the outcome of a balance withdrawal. Transport or HTTP-status failures give "00002". A
 * 200 reply is parsed as CommonVo and succeeds on result code "00000", passing "" as data rather
 * than any body item.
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

class WithdrawBalanceCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    WithdrawBalanceCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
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
            // Closing the whole Response also closes its body when there is one.
            response.close();
            this.listener.onFail("00002", "余额提现失败");
            return;
        }
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                .class);
        // Unlike the other callbacks, only the result code is checked here, and no body item is
        // required.
        if ("00000".equals(commonVo.getResultCode())) {
            this.listener.onSuccess("00000", "余额提现成功", "");
        } else {
            this.listener.onFail(commonVo.getResultCode(), "余额提现失败");
        }
    }
}
