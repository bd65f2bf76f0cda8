/*
 * Handles the server reply to riding-code user registration and passes the issued codeUserId to
 * the listener. A 200 reply is parsed into RegisterCodeUserVo. With result code 00000 and a
 * non-empty body, a digest of codeUserId plus serverTime is checked against the returned signature
 * using publicKey and service.cryptoHelper. Failure codes are 00002 for transport or HTTP errors
 * and 00006 for a bad signature; otherwise the server's own result code is returned.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.model.body.RegisterCodeUserBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.RegisterCodeUserVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Register callback.
 * 乗车码注册回调监听器
 *
 */
class RegisterCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    RegisterCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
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
            RegisterCodeUserVo registerCodeUserVo = JsonParser.fromJson(response.body().string(), RegisterCodeUserVo.class);
            if ("00000".equals(registerCodeUserVo.getResultCode()) && registerCodeUserVo.getBody() != null && registerCodeUserVo.getBody().size() > 0) {
                RegisterCodeUserBody body = registerCodeUserVo.getBody().get(0);
                // Only the digest is signed here, with no payload prefix. For example, codeUserId
                // 42 and serverTime 1000 hash the string "421000".
                String original = DigestUtil.digest(String.valueOf(body.getCodeUserId()) + body.getServerTime());
                if (service.cryptoHelper.verify(original, body.getSignature(), publicKey)) {
                    listener.onSuccess("00000", "注册成功", body.getCodeUserId());
                } else {
                    listener.onFail("00006", "注册返回数据验签失败");
                }
            } else {
                listener.onFail(registerCodeUserVo.getResultCode(), "注册失败");
            }
        } else {
            // On the error path the unread body is closed; on the 200 path, string() has already
            // consumed and closed it.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "注册失败");
        }
    }

}
