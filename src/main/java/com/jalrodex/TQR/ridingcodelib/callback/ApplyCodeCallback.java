/*
 * Handles the OkHttp reply to a request for dynamic QR code data and reports the outcome to an
 * OnRidingCodeListener. A 200 reply with a body is parsed into ApplyCodeUserVo, and its first body
 * entry is used to rebuild the signed string. Success is reported only when service.cryptoHelper
 * verifies that string against the returned signature with publicKey. Every other path ends in
 * onFail with a result code.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyCodeUserBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.ApplyCodeUserVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Apply code callback.
 * 动态二维码获取回调监听器
 *
 */
class ApplyCodeCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    ApplyCodeCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
        this.service = service;
        this.listener = listener;
        this.publicKey = publicKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // When no HTTP response arrives, the failure is reported as code 00002 with the
        // exception's message.
        listener.onFail("00002", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            ApplyCodeUserVo applyCodeUserVo = JsonParser.fromJson(response.body().string(), ApplyCodeUserVo.class);
            if ("00000".equals(applyCodeUserVo.getResultCode()) && applyCodeUserVo.getBody() != null && applyCodeUserVo.getBody().size() > 0) {
                ApplyCodeUserBody body = applyCodeUserVo.getBody().get(0);
                // The raw QR data comes first, followed by a digest of codeUserId and serverTime
                // joined with no separator. For example, id 42 and time 1000 give the digest input
                // "421000".
                String original = body.getQrCodeData() + DigestUtil.digest(String.valueOf(body.getCodeUserId()) + body.getServerTime());
                if (service.cryptoHelper.verify(original, body.getSignature(), publicKey)) {
                    listener.onSuccess("00000", "二维码获取成功", body.getQrCodeData());
                } else {
                    listener.onFail("00006", "二维码返回数据验签失败");
                }
            } else {
                listener.onFail(applyCodeUserVo.getResultCode(), "其他错误");
            }
        } else {
            // On a non-200 status the body is closed unread to release the connection; on the 200
            // path, string() has already consumed and closed it.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "注册失败");
        }
    }

}
