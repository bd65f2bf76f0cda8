/*
 * Handles the reply to the real-name submission sent by RidingService.submitRealName. On a 200
 * reply, ten fields of the first RealNameVo body entry are encoded with DataEncoder and joined in
 * a fixed order. The service cipher checks that string against the returned signature with the key
 * from the request. When the check passes, the customer details and real-name state are cached in
 * LocalStorage and a GCUserInfo is sent to the listener; CODE_USER_ID is left unchanged. Failures
 * map to 00002 for transport errors or non-200 replies, to the server's code for a refusal or
 * empty body, and to 00006 for a bad signature.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.model.body.RealNameBody;
import com.belrifen.lib.model.info.GCUserInfo;
import com.belrifen.lib.model.vo.RealNameVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 实名回调处理
 *
 */
class RealNameCallback implements Callback {

    final RidingService service;
    final OnRidingCodeListener listener;
    final String signKey;

    RealNameCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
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
            RealNameVo realNameVo = JsonUtils.fromJson(response.body().string(), RealNameVo.class);
            // Only the first body entry is used; a missing or empty list reports the server's
            // code.
            if ("00000".equals(realNameVo.getResultCode()) && realNameVo.getBody() != null && realNameVo.getBody().size() > 0) {
                // The signed string has no userAcctCode, unlike the query reply that shares
                // RealNameVo, so the field order here is specific to this call.
                RealNameBody realNameBody = realNameVo.getBody().get(0);
                // 待验签字符串
                String signBody = DataEncoder.encode(realNameBody.getTransId().getBytes())
                        + DataEncoder.encode(realNameBody.getAppKey().getBytes())
                        + DataEncoder.encode(realNameBody.getCodeUserId().getBytes())
                        + DataEncoder.encode(realNameBody.getCustName().getBytes())
                        + DataEncoder.encode(realNameBody.getCustPhone().getBytes())
                        + DataEncoder.encode(realNameBody.getBankCardNo().getBytes())
                        + DataEncoder.encode(realNameBody.getIdType().getBytes())
                        + DataEncoder.encode(realNameBody.getIdNumber().getBytes())
                        + DataEncoder.encode(realNameBody.getState().getBytes())
                        + DataEncoder.encode(realNameBody.getServerTime().getBytes());
                // 响应数据的验签
                if (service.cipher.verify(signBody, realNameBody.getSignature(), signKey)) {
                    // 验签通过，将实名返回的数据保存到本地缓存
                    LocalStorage.put("REAL_CUST_NAME", realNameBody.getCustName(), service.context);
                    // Same REAL_* keys as QueryRealNameCallback and RegisterCallback, so the cache
                    // reflects whichever of those replies verified last.
                    LocalStorage.put("REAL_CUST_PHONE", realNameBody.getCustPhone(), service.context);
                    LocalStorage.put("REAL_BANK_CARD_NO", realNameBody.getBankCardNo(), service.context);
                    LocalStorage.put("REAL_ID_TYPE", realNameBody.getIdType(), service.context);
                    LocalStorage.put("REAL_ID_NUMBER", realNameBody.getIdNumber(), service.context);
                    LocalStorage.put("REAL_NAME_STATE", realNameBody.getState(), service.context);
                    // 构建返回信息
                    GCUserInfo result = new GCUserInfo();
                    // codeUserId is returned to the caller even though this callback does not
                    // cache it.
                    result.setCodeUserId(realNameBody.getCodeUserId());
                    result.setCustName(realNameBody.getCustName());
                    result.setCustPhone(realNameBody.getCustPhone());
                    result.setBankCardNo(realNameBody.getBankCardNo());
                    result.setIdType(realNameBody.getIdType());
                    result.setIdNumber(realNameBody.getIdNumber());
                    result.setState(realNameBody.getState());
                    listener.onSuccess("00000", "实名成功", result);
                } else {
                    listener.onFail("00006", "实名返回数据验签失败");
                }
            } else {
                listener.onFail(realNameVo.getResultCode(), "实名失败");
            }
        } else {
            // The non-200 body is unread, so it is closed here before reporting.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "实名失败");
        }
    }
}
