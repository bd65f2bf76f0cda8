/*
 * Handles the reply to a key-update request and, after verifying its signature, replaces the
 * user's locally stored key material. A 200 reply is parsed into UpdateKeyVo. With result code
 * 00000 and a body entry, the signed string is built from the first entry: public key X and Y and
 * the private key, followed by a digest of the key timing fields, codeUserId and serverTime.
 * service.cryptoHelper checks that string with publicKey. Only a passing check writes to
 * PreferenceStore; every other branch leaves stored keys unchanged and reports onFail.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;
import com.jalrodex.TQR.ridingcodelib.model.body.UpdateKeyBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.UpdateKeyVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Update key callback.
 * 更新密钥回调监听器
 *
 */
class UpdateKeyCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    final String publicKey;

    UpdateKeyCallback(RidingCodeService service, OnRidingCodeListener listener, String publicKey) {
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
            UpdateKeyVo upKeyVo = JsonParser.fromJson(response.body().string(), UpdateKeyVo.class);
            if ("00000".equals(upKeyVo.getResultCode()) && upKeyVo.getBody() != null && upKeyVo.getBody().size() > 0) {
                UpdateKeyBody body = upKeyVo.getBody().get(0);
                // Field order matters. The string is publicKeyX + publicKeyY + privateKey, then
                // the digest of keyEffectiveTime, keyCreateTime, codeUserId and serverTime joined
                // without separators; reordering any part changes what is verified.
                String original = body.getPublicKeyX() + body.getPublicKeyY() + body.getPrivateKey() + DigestUtil.digest(String.valueOf(body.getKeyEffectiveTime()) + body.getKeyCreateTime() + body.getCodeUserId() + body.getServerTime());
                if (service.cryptoHelper.verify(original, body.getSignature(), publicKey)) {
                    //沿用本地缓存的 SM4 密钥
                    String sm4Key = (String) PreferenceStore.get("USER_PRIVATE_KEY_SM4_KEY_CACHE", "", service.context);
                    // Every stored value comes from the first body entry, the same one whose
                    // signature was just verified.
                    PreferenceStore.put("CODE_USER_ID", upKeyVo.getBody().get(0).getCodeUserId(), service.context);
                    PreferenceStore.put("USER_PUBLIC_KEY_X", upKeyVo.getBody().get(0).getPublicKeyX(), service.context);
                    PreferenceStore.put("USER_PUBLIC_KEY_Y", upKeyVo.getBody().get(0).getPublicKeyY(), service.context);
                    PreferenceStore.put("USER_PRIVATE_KEY", upKeyVo.getBody().get(0).getPrivateKey(), service.context);
                    PreferenceStore.put("USER_PRIVATE_KEY_SM4_KEY", sm4Key, service.context);
                    PreferenceStore.put("KEY_RISE_TIME", upKeyVo.getBody().get(0).getKeyCreateTime(), service.context);
                    PreferenceStore.put("KEY_EFFECTIVE_TIME", upKeyVo.getBody().get(0).getKeyEffectiveTime(), service.context);
                    listener.onSuccess("00000", "更新密钥成功", "Update key success!");
                } else {
                    listener.onFail("00006", "更新密钥返回数据验签失败");
                }
            } else {
                listener.onFail(upKeyVo.getResultCode(), "更新密钥失败");
            }
        } else {
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "更新密钥失败");
        }
    }

}
