/*
 * Handles the reply to a request that refreshes card-issuer signing data, and stores the result
 * for later use. A 200 reply is parsed into UpdateCardIssuerVo. When the result code is 00000 and
 * a body entry exists, the first entry's signData plus a digest of codeUserId, serverTime and
 * signEffectiveCount is verified with publicKey. After that check passes, signData and the count
 * are written through PreferenceStore with service.context. The listener then gets fixed success
 * text, not reply data.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;
import com.jalrodex.TQR.ridingcodelib.model.body.UpdateCardIssuerBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.UpdateCardIssuerVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Update card issuer callback.
 * 更新发卡机构签名监听回调监听器
 *
 */
class UpdateCardIssuerCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    UpdateCardIssuerCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
        this.service = service;
        this.listener = listener;
        this.publicKey = publicKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            UpdateCardIssuerVo upSignVo = JsonParser.fromJson(response.body().string(), UpdateCardIssuerVo.class);
            if ("00000".equals(upSignVo.getResultCode()) && upSignVo.getBody() != null && upSignVo.getBody().size() > 0) {
                UpdateCardIssuerBody body = upSignVo.getBody().get(0);
                // signData is prepended raw; only the three trailing fields are digested, joined
                // without separators.
                String original = body.getSignData() + DigestUtil.digest(String.valueOf(body.getCodeUserId()) + body.getServerTime() + body.getSignEffectiveCount());
                if (service.cryptoHelper.verify(original, body.getSignature(), publicKey)) {
                    // get(0) returns the same entry as body, so the stored values are the ones
                    // just verified.
                    UpdateCardIssuerBody responseBody = upSignVo.getBody().get(0);
                    //数据持久化
                    PreferenceStore.put("CARD_ISSUING_INFO", responseBody.getSignData(), service.context);
                    // signEffectiveCount must be a decimal integer string. Otherwise parseInt
                    // throws NumberFormatException after CARD_ISSUING_INFO is already written and
                    // before any listener call.
                    PreferenceStore.put("PRODUCE_QR_COUNT", Integer.parseInt(responseBody.getSignEffectiveCount()), service.context);
                    listener.onSuccess("00000", "更新发卡机构签名信息成功", "Update sign success!");
                } else {
                    listener.onFail("00006", "更新发卡机构签名返回数据验签失败");
                }
            } else {
                listener.onFail(upSignVo.getResultCode(), "更新发卡机构签名信息失败");
            }
        } else {
            response.close();
            listener.onFail("00002", "更新发卡机构签名信息失败");
        }
    }

}
