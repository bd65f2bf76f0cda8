/*
 * Handles the HTTP reply to the online single QR code request sent by RidingService.getOnlineCode,
 * and ends in one listener call on each path that completes. A 200 reply is parsed as JSON. The
 * first body entry's fields are joined in a fixed order and checked with the service's cipher
 * against the server signature and the key given at construction. The QR code reaches the listener
 * only if that check passes. Transport errors and non-200 replies map to 00002, a server result
 * other than 00000 or an empty body passes its code through, and a signature mismatch maps to
 * 00006.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.model.body.OnlineCodeSingleBody;
import com.belrifen.lib.model.vo.OnlineCodeSingleVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取联机发码（单码）回调
 *
 */
class OnlineCodeCallback implements Callback {

    /**
     * Owner of the shared cipher used to verify the reply.
     */
    final RidingService service;
    final OnRidingCodeListener listener;
    /**
     * Key handed to cipher.verify; it is the signDataKey argument of the request method that
     * created this callback.
     */
    final String signKey;

    OnlineCodeCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
        this.service = service;
        this.listener = listener;
        this.signKey = signKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this when no response arrived at all, so there is no body to close here.
        listener.onFail("00002", "网络连接异常/请求服务失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            // 解析响应数据
            OnlineCodeSingleVo onlineCodeSingleVo = JsonUtils.fromJson(response.body().string(), OnlineCodeSingleVo.class);
            // Only body.get(0) is read and extra entries are ignored; a null or empty list takes
            // the server-failure branch with the server's own result code.
            if ("00000".equals(onlineCodeSingleVo.getResultCode()) && onlineCodeSingleVo.getBody() != null && onlineCodeSingleVo.getBody().size() > 0) {
                // The QR code is appended as-is while the other three fields go through
                // DataEncoder, so the string must keep this exact order and form to match what the
                // server signed.
                OnlineCodeSingleBody onlineCodeSingleBody = onlineCodeSingleVo.getBody().get(0);
                // 待验签字符串
                String signBody = DataEncoder.encode(onlineCodeSingleBody.getTransId().getBytes())
                        + DataEncoder.encode(onlineCodeSingleBody.getAppKey().getBytes())
                        + onlineCodeSingleBody.getQrCode()
                        + DataEncoder.encode(onlineCodeSingleBody.getServerTime().getBytes());
                // 响应数据的验签
                if (service.cipher.verify(signBody, onlineCodeSingleBody.getSignature(), signKey)) {
                    listener.onSuccess("00000", "获取联机发码（单码）成功", onlineCodeSingleBody.getQrCode());
                } else {
                    listener.onFail("00006", "获取联机发码（单码）返回数据验签失败");
                }
            } else {
                listener.onFail(onlineCodeSingleVo.getResultCode(), "获取联机发码（单码）失败");
            }
        } else {
            // The body is closed only on this path; on the 200 path ResponseBody.string() has
            // already read and closed it.
            if (response.body() != null) response.body().close();
            listener.onFail("00002", "获取联机发码（单码）失败");
        }
    }
}
