/*
 * Handles the reply to setting the payment mode. It reports "00002" for transport or non-200
 * failures and the server's code for a non-"00000" reply. On "00000" it may first clear locally
 * stored card-issuing info, then reports success with empty data.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.util.JsonUtil;
import com.belrifen.lib.util.StorageUtil;
import com.belrifen.lib.model.vo.CommonVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PayConfCallback implements Callback {
    /**
     * Its context is what StorageUtil writes through on the success path.
     */
    final GatewayClient gatewayClient;
    final OnAccountCodeListener listener;

    PayConfCallback(GatewayClient gatewayClient, OnAccountCodeListener listener) {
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
            CommonVo vo = JsonUtil.fromJson(response.body().string(), CommonVo.class);
            if ("00000".equals(vo.getResultCode())) {
                // Only when the body's first element equals "0" is the value under
                // CARD_ISSUING_INFO overwritten with an empty string. This happens before
                // onSuccess, so the listener already sees the updated storage.
                if (vo.getBody() != null && !vo.getBody().isEmpty() && "0".equals(vo.getBody().get(0))) {
                    StorageUtil.save("CARD_ISSUING_INFO", "", this.gatewayClient.context);
                }
                this.listener.onSuccess("00000", "设置支付模式成功", "");
            } else {
                this.listener.onFail(vo.getResultCode(), "设置支付模式失败");
            }
        } else {
            // Closing the whole Response also closes its body and releases the connection.
            response.close();
            this.listener.onFail("00002", "网络连接异常/请求服务失败");
        }
    }
}
