/*
 * Handles the reply to a bank-card list request. Network failures and non-200 responses report
 * "00002". A 200 reply is parsed as BankDetailVo, and it succeeds when its result code is "00000"
 * and its body list is non-empty; otherwise onFail gets the server's code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.BankDetailVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BankCardsCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    BankCardsCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
        this.gatewayClient = gatewayClient;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            BankDetailVo vo = JsonUtil.fromJson(response.body().string(), BankDetailVo.class);
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                // The whole BankDetailVo is handed over rather than one element, so the listener
                // reads every card from its body list.
                this.listener.onSuccess("00000", "获取银行卡列表成功", vo);
            } else {
                this.listener.onFail(vo.getResultCode(), "获取银行卡列表失败");
            }
        } else {
            if (response.body() != null) response.body().close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
