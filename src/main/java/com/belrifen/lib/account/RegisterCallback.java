/*
 * Handles the reply to the registration request sent by RidingService.register. A 200 reply is
 * parsed into RegisterCodeUserVo. Ten fields of the first body entry are encoded and joined, and
 * the service cipher checks the result against the server signature with the key from the request.
 * After a passing check, the returned code user id and customer details are cached in LocalStorage
 * and a GCUserInfo goes to the listener. Failures map to 00002 for transport errors or non-200
 * replies, to the server's result code for a refusal or empty body, and to 00006 for a bad
 * signature.
 */
package com.belrifen.lib.account;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.model.body.RegisterCodeUserBody;
import com.belrifen.lib.model.info.GCUserInfo;
import com.belrifen.lib.model.vo.RegisterCodeUserVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 注册回调处理
 *
 */
class RegisterCallback implements Callback {

    final RidingService service;
    final OnRidingCodeListener listener;
    final String signKey;

    RegisterCallback(RidingService service, OnRidingCodeListener listener, String signKey) {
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
            RegisterCodeUserVo registerCodeUserVo = JsonUtils.fromJson(response.body().string(), RegisterCodeUserVo.class);
            // Only the first body element is used. A null or empty list is handled like a server
            // error. In the signed string below, fields must stay in the server's signing order,
            // and a null field is reported as a signature failure.
            if ("00000".equals(registerCodeUserVo.getResultCode()) && registerCodeUserVo.getBody() != null && registerCodeUserVo.getBody().size() > 0) {
                // 待验签数据
                RegisterCodeUserBody registerCodeUserBody = registerCodeUserVo.getBody().get(0);
                // 待验签字符串
                String signBody;
                // Catching the exception here ends the method after a single onFail, so the verify
                // step below always receives a fully built string.
                try {
                    signBody = DataEncoder.encode(registerCodeUserBody.getTransId().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getAppKey().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getCodeUserId().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getCustName().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getCustPhone().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getBankCardNo().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getIdType().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getIdNumber().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getState().getBytes())
                        + DataEncoder.encode(registerCodeUserBody.getServerTime().getBytes());
                } catch (NullPointerException e) {
                    // Same code and message as a failed verification, so the listener sees a
                    // missing field and a bad signature the same way.
                    listener.onFail("00006", "注册返回数据验签失败");
                    return;
                }
                // 响应数据的验签
                if (service.cipher.verify(signBody, registerCodeUserBody.getSignature(), signKey)) {
                    // 验签通过，将注册返回的数据保存到本地缓存
                    LocalStorage.put("CODE_USER_ID", registerCodeUserBody.getCodeUserId(), service.context);
                    // CODE_USER_ID is written just above, so after this block the cache holds the
                    // returned id together with the matching customer details and state.
                    LocalStorage.put("REAL_CUST_NAME", registerCodeUserBody.getCustName(), service.context);
                    LocalStorage.put("REAL_CUST_PHONE", registerCodeUserBody.getCustPhone(), service.context);
                    LocalStorage.put("REAL_BANK_CARD_NO", registerCodeUserBody.getBankCardNo(), service.context);
                    LocalStorage.put("REAL_ID_TYPE", registerCodeUserBody.getIdType(), service.context);
                    LocalStorage.put("REAL_ID_NUMBER", registerCodeUserBody.getIdNumber(), service.context);
                    LocalStorage.put("REAL_NAME_STATE", registerCodeUserBody.getState(), service.context);
                    // 构建返回信息
                    GCUserInfo result = new GCUserInfo();
                    // The result object mirrors the cached values, including codeUserId.
                    result.setCodeUserId(registerCodeUserBody.getCodeUserId());
                    result.setCustName(registerCodeUserBody.getCustName());
                    result.setCustPhone(registerCodeUserBody.getCustPhone());
                    result.setBankCardNo(registerCodeUserBody.getBankCardNo());
                    result.setIdType(registerCodeUserBody.getIdType());
                    result.setIdNumber(registerCodeUserBody.getIdNumber());
                    result.setState(registerCodeUserBody.getState());
                    listener.onSuccess("00000", "注册成功", result);
                } else {
                    listener.onFail("00006", "注册返回数据验签失败");
                }
            } else {
                listener.onFail(registerCodeUserVo.getResultCode(), "注册失败");
            }
        } else {
            // Closing the response releases the unread body of a non-200 reply before the listener
            // is told.
            response.close();
            listener.onFail("00002", "注册失败");
        }
    }
}
