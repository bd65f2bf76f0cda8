/*
 * Processes the registration reply for a riding-code user and reports codeUserId through the
 * listener only after the reply's signature checks out. A 200 body is parsed into
 * RegisterCodeUserVo, which must carry result code 00000 and at least one body entry. The signed
 * string is rebuilt from the first entry and verified with service.cryptoHelper and publicKey.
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
 * Register code user callback.
 * 乗车码注册回调监听器
 *
 */
class RegisterCodeUserCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    RegisterCodeUserCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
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
                // String.valueOf forces text concatenation even if codeUserId is numeric. So id 42
                // with serverTime 1000 digests "421000" rather than the sum of the two values.
                String source = DigestUtil.digest(String.valueOf(body.getCodeUserId()) + body.getServerTime());
                if (service.cryptoHelper.verify(source, body.getSignature(), publicKey)) {
                    listener.onSuccess("00000", "注册成功", body.getCodeUserId());
                } else {
                    listener.onFail("00006", "注册返回数据验签失败");
                }
            } else {
                listener.onFail(registerCodeUserVo.getResultCode(), "注册失败");
            }
        } else {
            // Closing the Response on a non-200 status or a missing body releases the connection.
            response.close();
            listener.onFail("00002", "注册失败");
        }
    }

}
