/*
 * Handles the server reply to a query for whether the electronic card is open, and reports the
 * first body entry's eCardId on success. Unlike the sibling callbacks, it holds no public key and
 * does no signature check or local storage. It only maps the reply to listener results.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.util.JsonParser;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyECardBody;
import com.jalrodex.TQR.ridingcodelib.model.vo.ApplyECardVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Query E card callback.
 * 查询电子卡开通回调监听器
 *
 */
class QueryECardCallback implements Callback {
    final RidingCodeService service;

    final OnRidingCodeListener listener;

    QueryECardCallback(RidingCodeService service, OnRidingCodeListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail("00002", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            ApplyECardVo queryECard = JsonParser.fromJson(response.body().string(), ApplyECardVo.class);
            // Success needs result code 00000 and at least one body entry; otherwise the server's
            // result code is passed through.
            if ("00000".equals(queryECard.getResultCode()) && queryECard.getBody() != null && queryECard.getBody().size() > 0) {
                ApplyECardBody body = queryECard.getBody().get(0);
                listener.onSuccess("00000", "查询电子卡是否开通成功", body.geteCardId());
            } else {
                listener.onFail(queryECard.getResultCode(), "查询电子卡是否开通失败");
            }
        } else {
            // A non-200 body is closed unread to free the connection.
            if (response.body() != null) {
                response.body().close();
            }
            listener.onFail("00002", "查询电子卡是否开通失败");
        }
    }

}
