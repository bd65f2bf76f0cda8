/*
 * Handles the reply to the key refresh request sent by RidingService.refreshKeys. The first body
 * entry's encoded transId and appKey, raw public key X, Y and private key, and encoded effective,
 * create and server times are joined and verified with the service cipher. After a passing check,
 * the new keys and times are stored. The encrypted protect key that buildUpdateKeySignData cached
 * under USER_PRIVATE_KEY_SM4_KEY_CACHE is then copied to USER_PRIVATE_KEY_SM4_KEY, where the code
 * generators and issuer builder read it. Any failure leaves the keys that refreshKeys cleared
 * still empty.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.util.LogUtils;
import com.belrifen.lib.model.body.UpdateKeyBody;
import com.belrifen.lib.model.vo.UpdateKeyVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更新密钥回调处理
 *
 */
class UpdateKeyCallback implements Callback {

    final RidingService service;
    final OnRidingCodeListener listener;
    final String signKey;

    UpdateKeyCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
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
            UpdateKeyVo updateKeyVo = JsonUtils.fromJson(response.body().string(), UpdateKeyVo.class);
            // A non-00000 result or an empty body falls to the branch that logs the result code
            // and reports it to the listener.
            if ("00000".equals(updateKeyVo.getResultCode()) && updateKeyVo.getBody() != null && updateKeyVo.getBody().size() > 0) {
                // The three key fields are added raw, not through DataEncoder, so their text must
                // match the server's exactly for the signature to verify.
                UpdateKeyBody updateKeyBody = updateKeyVo.getBody().get(0);
                // 待验签字符串
                String signBody = DataEncoder.encode(updateKeyBody.getTransId().getBytes())
                        + DataEncoder.encode(updateKeyBody.getAppKey().getBytes())
                        + updateKeyBody.getPublicKeyX()
                        + updateKeyBody.getPublicKeyY()
                        + updateKeyBody.getPrivateKey()
                        + DataEncoder.encode(updateKeyBody.getKeyEffectiveTime().getBytes())
                        + DataEncoder.encode(updateKeyBody.getKeyCreateTime().getBytes())
                        + DataEncoder.encode(updateKeyBody.getServerTime().getBytes());
                // 响应数据的验签
                if (service.cipher.verify(signBody, updateKeyBody.getSignature(), signKey)) {
                    // 验签通过，将返回的数据保存到本地缓存
                    String reelPublicKeySM4Key = (String) LocalStorage.get("USER_PRIVATE_KEY_SM4_KEY_CACHE", "", service.context);
                    // The protect key read above must pair with the private key stored here, since
                    // both code generators decrypt the private key with it.
                    LocalStorage.put("USER_PUBLIC_KEY_X", updateKeyVo.getBody().get(0).getPublicKeyX(), service.context);
                    LocalStorage.put("USER_PUBLIC_KEY_Y", updateKeyVo.getBody().get(0).getPublicKeyY(), service.context);
                    LocalStorage.put("USER_PRIVATE_KEY", updateKeyVo.getBody().get(0).getPrivateKey(), service.context);
                    LocalStorage.put("USER_PRIVATE_KEY_SM4_KEY", reelPublicKeySM4Key, service.context);
                    LocalStorage.put("KEY_RISE_TIME", updateKeyVo.getBody().get(0).getKeyCreateTime(), service.context);
                    // KEY_EFFECTIVE_TIME is the value updateSignature checks before it will
                    // request issuer data.
                    LocalStorage.put("KEY_EFFECTIVE_TIME", updateKeyVo.getBody().get(0).getKeyEffectiveTime(), service.context);
                    // 验签后继续处理业务
                    LogUtils.log("RidingServiceImpl.class", "更新密钥成功X：" + updateKeyVo.getBody().get(0).getPublicKeyX());
                    LogUtils.log("RidingServiceImpl.class", "更新密钥成功Y：" + updateKeyVo.getBody().get(0).getPublicKeyY());
                    listener.onSuccess("00000", "更新密钥成功", "Update key success!");
                } else {
                    listener.onFail("00006", "更新密钥返回数据验签失败");
                }
            } else {
                LogUtils.log("RidingServiceImpl.class", updateKeyVo.getResultCode());
                listener.onFail(updateKeyVo.getResultCode(), "更新密钥失败");
            }
        } else {
            // Only a non-200 reply reaches here with an unread body, so it is closed before
            // reporting.
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "更新密钥失败");
        }
    }
}
