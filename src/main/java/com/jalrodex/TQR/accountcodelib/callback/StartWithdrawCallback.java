/*
 * Reports whether starting a withdrawal succeeded. Transport errors and non-200 or bodiless
 * replies give "00002". A 200 reply is parsed into UniversalVo through JsonUtil2.fromJson, and
 * only its result code decides the outcome: "00000" gives onSuccess with null data, and any other
 * code is forwarded with a fixed text.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class StartWithdrawCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    StartWithdrawCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only status 200 is accepted. A present body is closed first so the connection is freed.
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "发起提现失败");
            return;
        }
        UniversalVo universalVo = (UniversalVo) JsonUtil2.fromJson(response.body().string(), UniversalVo
                .class);
        // Body contents and the server's resultMsg are ignored, so listeners must accept null
        // success data.
        if ("00000".equals(universalVo.getResultCode())) {
            this.listener.onSuccess("00000", "发起提现成功", null);
        } else {
            this.listener.onFail(universalVo.getResultCode(), "发起提现失败");
        }
    }
}
