/*
 * Turns the gateway's HTTP reply for a balance detail list into exactly one call on the
 * OnAccountCodeListener. That call is either onSuccess with the first BalanceDetailVo body
 * element, or onFail with a code and message. onFailure covers transport errors. onResponse reads
 * the body once as a string, parses it through JsonUtil, and then checks the result code.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.model.vo.BalanceDetailVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only the first body element reaches the listener, not the whole list.
 */
class RechargeRefundsCallback implements Callback {
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    RechargeRefundsCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            // string() reads the whole body and closes it, so only the non-200 branch has to close
            // the body itself.
            BalanceDetailVo vo = JsonUtil.fromJson(response.body().string(), BalanceDetailVo.class);
            // An empty list is treated as failure, not as an empty result.
            if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                listener.onSuccess("00000", "获取余额明细列表成功", vo.getBody().get(0));
            } else {
                // The server's own code is passed on, so onFail may see "00000" when the body list
                // is null or empty.
                listener.onFail(vo.getResultCode(), "获取余额明细列表失败");
            }
        } else {
            // Uses "00002", as transport errors do.
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
