/*
 * Handles the reply to a withdraw-channel lookup. Transport or HTTP failures report "00002". A 200
 * reply is parsed through WithdrawChannelTypeToken as UniversalVo of GetChannelIdInformationBody,
 * and its first item reaches onSuccess when the code is "00000".
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class WithdrawChannelCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    WithdrawChannelCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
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
            this.listener.onFail("00002", "获取提现渠道号失败");
            return;
        }
        // The token supplies the full generic type, so body items deserialize as
        // GetChannelIdInformationBody. The cast below relies on this.
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJsonType(response.body().string(), new
                WithdrawChannelTypeToken(this).getType());
        // Both a non-"00000" code and a "00000" reply with no body items fail with the server's
        // code.
        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null
                && universalVo.getBody().size() > 0) {
            // Only the first item is passed on, and any further entries in the list are dropped.
            this.listener.onSuccess("00000", "获取提现渠道号成功", (GetChannelIdInformationBody)
                    universalVo.getBody().get(0));
        } else {
            this.listener.onFail(universalVo.getResultCode(), "获取提现渠道号失败");
        }
    }
}
