/*
 * Handles the reply to the card-opening request that RidingService.openTcard sends through
 * CardApiClient. On a 200 reply, the first body entry's card number, encoded with DataEncoder, is
 * the whole string checked against the returned sign with the service cipher and the request's
 * sign key. The card number is reported to the listener only if that check passes. Network failure
 * and non-200 replies give 00002, a non-00000 server code or empty body is forwarded, and a failed
 * check gives 00006.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.model.body.OpenTcardBody;
import com.belrifen.lib.model.vo.OpenTcardVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 开通交通卡回调处理
 *
 */
class OpenTcardCallback implements Callback {

    final RidingService service;
    final OnRidingCodeListener listener;
    final String signKey;

    OpenTcardCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
        this.service = service;
        this.listener = listener;
        this.signKey = signKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            // 解析响应数据
            OpenTcardVo openTcardVo = JsonUtils.fromJson(response.body().string(), OpenTcardVo.class);
            // Result code 00000 and at least one body entry are both required before anything is
            // verified.
            if ("00000".equals(openTcardVo.getResultCode()) && openTcardVo.getBody() != null && openTcardVo.getBody().size() > 0) {
                // Only the card number is signed, so it is the only value the check covers; the
                // first entry alone is used.
                OpenTcardBody openTcardBody = openTcardVo.getBody().get(0);
                // 待验签字符串
                String signBody = DataEncoder.encode(openTcardBody.getCardNo().getBytes());
                // 响应数据的验签
                if (service.cipher.verify(signBody, openTcardBody.getSign(), signKey)) {
                    listener.onSuccess("00000", "开通交通卡成功", openTcardBody.getCardNo());
                } else {
                    listener.onFail("00006", "开通交通卡返回数据验签失败");
                }
            } else {
                listener.onFail(openTcardVo.getResultCode(), "开通交通卡失败");
            }
        } else {
            // Releases the connection for a non-200 reply whose body was never read.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "开通交通卡失败");
        }
    }
}
