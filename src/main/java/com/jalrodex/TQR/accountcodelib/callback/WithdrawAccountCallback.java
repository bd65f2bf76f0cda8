/*
 * Handles the reply to a withdraw-account lookup. Transport or HTTP failures report "00002". A 200
 * reply is parsed as UniversalVo of GetCustAlipayAcct, and its first body item goes to onSuccess
 * when the result code is "00000".
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WithdrawAccountCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    WithdrawAccountCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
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
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "获取提现账号失败");
            return;
        }
        // The generic type comes from WithdrawAccountTypeToken. With the raw class, Gson would
        // build the body items as maps rather than as GetCustAlipayAcct.
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJsonType(response.body().string(), new
                WithdrawAccountTypeToken(this).getType());
        // Any other result code, or an empty body list, fails with the server's code.
        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null
                && universalVo.getBody().size() > 0) {
            this.listener.onSuccess("00000", "获取提现账号成功", universalVo.getBody().get(0));
        } else {
            this.listener.onFail(universalVo.getResultCode(), "获取提现账号失败");
        }
    }
}
