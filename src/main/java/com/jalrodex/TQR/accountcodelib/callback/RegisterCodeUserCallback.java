/*
 * Completes a registration by checking the server's reply before reporting success. The reply is
 * parsed as RegisterCodeUserVo, and its first body element is read as RegisterCodeUserBody. The
 * owner's client.verify receives a digest of that body's fields, the returned signature and the
 * user id given at construction. Only when verify returns true does onSuccess carry the code user
 * id. A bad HTTP reply gives "00002", a non-"00000" or empty reply forwards the server code, and a
 * failed check gives "00006".
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.RegisterCodeUserBody;
import com.jalrodex.TQR.accountcodelib.model.vo.RegisterCodeUserVo;
import com.jalrodex.TQR.accountcodelib.util.DigestUtil;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RegisterCodeUserCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;
    /**
     * User id supplied by the caller. It is passed as the third argument to verify, not compared
     * directly with the reply.
     */
    final String expectedUserId;

    RegisterCodeUserCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener, String str) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
        this.expectedUserId = str;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200 || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.listener.onFail("00002", "注册失败");
            return;
        }
        RegisterCodeUserVo registerCodeUserVo = (RegisterCodeUserVo) JsonUtil2.fromJsonType(response.body()
                .string(), (Type) RegisterCodeUserVo.class);
        // Fails early on a wrong result code, a null body or an empty body, so the get(0) below
        // always has an element to read.
        if (!"00000".equals(registerCodeUserVo.getResultCode()) || registerCodeUserVo.getBody() == null
                || registerCodeUserVo.getBody().size() <= 0) {
            this.listener.onFail(registerCodeUserVo.getResultCode(), "注册失败");
            return;
        }
        // The body list element is cast to RegisterCodeUserBody, so the parsed VO must produce
        // elements of that type.
        RegisterCodeUserBody registerCodeUserBody = (RegisterCodeUserBody) registerCodeUserVo.getBody().get(0);
        // The digest of user id and server time must match the returned signature.
        if (this.owner.client.verify(DigestUtil.digest(registerCodeUserBody.getCodeUserId
                () + registerCodeUserBody.getServerTime()), registerCodeUserBody.getSignature
                (), this.expectedUserId)) {
            // The success data is the code user id from the reply, not the id given at
            // construction.
            this.listener.onSuccess("00000", "注册成功", registerCodeUserBody.getCodeUserId());
            return;
        }
        // Reached when verify returns false. The fixed message here reports a signature check
        // failure.
        this.listener.onFail("00006", "注册返回数据验签失败");
    }
}
