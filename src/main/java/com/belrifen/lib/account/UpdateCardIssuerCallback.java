/*
 * Handles the reply to the card issuer signature request sent by RidingService.updateSignature.
 * The first body entry is verified with the service cipher over a string of the encoded transId
 * and appKey, the raw signData, and the encoded effective count and server time. When it verifies,
 * signData becomes the CARD_ISSUING_INFO that the QR code generators read, and the effective count
 * is cached as an int. The listener gets a fixed success text rather than the data. Failures give
 * 00002, the server's result code, or 00006.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.model.body.UpdateCardIssuerBody;
import com.belrifen.lib.model.vo.UpdateCardIssuerVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更新发卡方签名信息回调处理
 *
 */
class UpdateCardIssuerCallback implements Callback {

    final RidingService service;
    final OnRidingCodeListener listener;
    final String signKey;

    UpdateCardIssuerCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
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
            UpdateCardIssuerVo updateCardIssuerVo = JsonUtils.fromJson(response.body().string(), UpdateCardIssuerVo.class);
            // Only the first body entry is used; a null or empty list reports the server's result
            // code.
            if ("00000".equals(updateCardIssuerVo.getResultCode()) && updateCardIssuerVo.getBody() != null && updateCardIssuerVo.getBody().size() > 0) {
                // signData enters the signed string raw, without DataEncoder, so it must match the
                // server's text exactly.
                UpdateCardIssuerBody updateCardIssuerBody = updateCardIssuerVo.getBody().get(0);
                // 待验签字符串
                String signBody = DataEncoder.encode(updateCardIssuerBody.getTransId().getBytes())
                        + DataEncoder.encode(updateCardIssuerBody.getAppKey().getBytes())
                        + updateCardIssuerBody.getSignData()
                        + DataEncoder.encode(updateCardIssuerBody.getSignEffectiveCount().getBytes())
                        + DataEncoder.encode(updateCardIssuerBody.getServerTime().getBytes());
                // 响应数据的验签
                if (service.cipher.verify(signBody, updateCardIssuerBody.getSignature(), signKey)) {
                    // 验签通过，将返回的数据保存到本地缓存
                    LocalStorage.put("CARD_ISSUING_INFO", updateCardIssuerVo.getBody().get(0).getSignData(), service.context);
                    // The count arrives as a string and is stored as an int, so "30" becomes 30. A
                    // non-numeric value makes parseInt throw after the issuer data has already
                    // been written.
                    int produceQrCount = Integer.parseInt(updateCardIssuerBody.getSignEffectiveCount());
                    LocalStorage.put("PRODUCE_QR_COUNT", produceQrCount, service.context);
                    // 验签后继续处理业务
                    listener.onSuccess("00000", "更新发卡机构签名信息成功", "Update sign success!");
                } else {
                    listener.onFail("00006", "更新发卡机构签名返回数据验签失败");
                }
            } else {
                listener.onFail(updateCardIssuerVo.getResultCode(), "更新发卡机构签名信息失败");
            }
        } else {
            // Only a non-200 reply reaches here with an unread body, so it is closed before
            // reporting.
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "更新发卡机构签名信息失败");
        }
    }
}
