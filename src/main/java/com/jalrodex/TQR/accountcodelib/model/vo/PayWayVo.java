/*
 * Wraps the reply that lists the account's pay channels as PayWayBody items. setBody lets callers
 * swap in a changed list after parsing.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;

/**
 * Pay channels the account can use.
 */
public class PayWayVo {

    private String resultCode;
    private String resultMsg;
    private List<PayWayBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<PayWayBody> getBody() {
        return body;
    }

    public void setBody(List<PayWayBody> body) {
        this.body = body;
    }
}
