/*
 * Handles the server reply to an electronic-card opening request. A 200 reply is parsed into
 * ApplyECardVo. When the result code is 00000 and a body entry exists, a digest of codeUserId,
 * eCardId and serverTime is verified against the signature with publicKey. Only after that check
 * passes are the card id and an opened flag stored through PreferenceStore using service.context,
 * and the listener is told. Each branch ends in one listener call.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyECardBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.ApplyECardVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Apply E card callback.
 * 开通电子卡回调监听器
 *
 */
class ApplyECardCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    ApplyECardCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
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
            ApplyECardVo applyECardVo = JsonParser.fromJson(response.body().string(), ApplyECardVo.class);
            if ("00000".equals(applyECardVo.getResultCode()) && applyECardVo.getBody() != null && applyECardVo.getBody().size() > 0) {
                ApplyECardBody body = applyECardVo.getBody().get(0);
                // Unlike the QR code reply, the signed string here is only the digest. Its input
                // is codeUserId, eCardId and serverTime joined without separators, so 42, "E1" and
                // 1000 give "42E11000".
                String original = DigestUtil.digest(String.valueOf(body.getCodeUserId()) + body.geteCardId() + body.getServerTime());
                if (service.cryptoHelper.verify(original, body.getSignature(), publicKey)) {
                    //开通电子卡成功，本地持久化等必要操作的处理
                    PreferenceStore.put("ECARD_ID", body.geteCardId(), service.context);
                    PreferenceStore.put("IS_OPEN_ECARD", "1", service.context);
                    listener.onSuccess("00000", "开通电子卡成功", body.geteCardId());
                } else {
                    listener.onFail("00006", "开通电子卡返回数据验签失败");
                }
            } else {
                // A business-level failure explicitly records the card as not opened. Transport,
                // HTTP and signature failures leave IS_OPEN_ECARD as it was.
                PreferenceStore.put("IS_OPEN_ECARD", "0", service.context);
                listener.onFail(applyECardVo.getResultCode(), "开通电子卡失败");
            }
        } else {
            // Closing the whole Response releases its unread body when the status is not 200 or
            // the body is missing.
            response.close();
            listener.onFail("00002", "开通电子卡失败");
        }
    }

}
