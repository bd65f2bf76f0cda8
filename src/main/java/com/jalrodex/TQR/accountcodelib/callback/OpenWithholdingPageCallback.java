/*
 * Handles a reply whose first body element is a URI. On success it opens that URI with an
 * ACTION_VIEW intent from the owner's context and reports success with an empty data string. A bad
 * HTTP reply ("00002") and a missing permission ("00008") both set shared locals and reach the
 * single onFail at the end. A non-"00000" result code is reported directly with the server's code.
 * The success message is fixed and is not taken from the server.
 */
package com.jalrodex.TQR.accountcodelib.callback;

import android.content.Intent;
import android.net.Uri;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.vo.CommonVo;
import com.jalrodex.TQR.accountcodelib.util.JsonUtil2;
import com.jalrodex.TQR.accountcodelib.util.PermissionUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OpenWithholdingPageCallback implements Callback {
    final GatewayApi owner;
    final OnAccountCodeListener listener;

    OpenWithholdingPageCallback(GatewayApi gatewayApi, OnAccountCodeListener onAccountCodeListener) {
        this.owner = gatewayApi;
        this.listener = onAccountCodeListener;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onFail("00002", iOException.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String str;
        OnAccountCodeListener onAccountCodeListener;
        // Unlike most sibling callbacks, this closes the whole Response rather than only its body.
        if (response.code() != 200 || response.body() == null) {
            response.close();
            onAccountCodeListener = this.listener;
            str = "00002";
        } else {
            CommonVo commonVo = (CommonVo) JsonUtil2.fromJsonType(response.body().string(), (Type) CommonVo
                    .class);
            // Only the first body element is used. It is cast to String before parsing, so a
            // non-string element would throw ClassCastException.
            if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo
                    .getBody().size() > 0) {
                // The body holds a URI that is opened in an external activity.
                if (PermissionUtil.isGranted(this.owner.context)) {
                    this.owner.context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse((String) commonVo.getBody().get(0))));
                    this.listener.onSuccess("00000", "开通代扣成功", "");
                    return;
                }
                // If the permission check fails, no activity is started, and the shared onFail
                // below reports "00008".
                onAccountCodeListener = this.listener;
                str = "00008";
            } else {
                this.listener.onFail(commonVo.getResultCode(), "开通代扣失败");
                return;
            }
        }
        // Reached only from the non-200 branch and the permission-denied branch, and each of them
        // sets both str and the listener.
        onAccountCodeListener.onFail(str, "开通代扣失败");
    }
}
