/*
 * Applies the reply to a change of payment mode. A 200 reply is parsed as CommonVo. When its
 * result code is "00000" and its first body element is the string "0", stored preferences are
 * wiped and only APP_USER_ID is written back. In every "00000" case, success is then reported with
 * empty data. Transport errors and non-200 or bodiless replies give "00002", and other codes are
 * forwarded with a fixed text.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.CommonVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;
import com.jalrodex.TQR.accountcodelib.util.PrefUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SetPayConfCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;
    /**
     * Caller's app user id. After a preference reset it is the only value rewritten.
     */
    final String appUserId;

    SetPayConfCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener, String str) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
        this.appUserId = str;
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
            this.listener.onFail("00002", "设置支付模式失败");
            return;
        }
        CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                .class);
        if ("00000".equals(commonVo.getResultCode())) {
            // Mode "0": reset stored data and keep only the app user id.
            if (commonVo.getBody() != null && commonVo.getBody().size() > 0
                    && "0".equals(commonVo.getBody().get(0))) {
                // The clear must come before the put, otherwise it would also erase the id just
                // written.
                PrefUtil.clear(this.owner.context);
                PrefUtil.putString("APP_USER_ID", this.appUserId, this.owner.context);
            }
            // Success is reported for any body once the code is "00000". The reset happens only
            // for mode "0".
            this.listener.onSuccess("00000", "设置支付模式成功", "");
            return;
        }
        this.listener.onFail(commonVo.getResultCode(), "设置支付模式失败");
    }
}
