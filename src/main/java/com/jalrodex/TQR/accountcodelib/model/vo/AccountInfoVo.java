/*
 * Wraps the account info reply: result code, message and a list of AccountInfoBody items. Gson
 * leaves the list null when the JSON has no body, so check it before taking item 0.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

/**
 * Gateway reply of the account info.
 */
public class AccountInfoVo {

    private String resultCode;
    private String resultMsg;
    private List<AccountInfoBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<AccountInfoBody> getBody() {
        return body;
    }

    public void setBody(List<AccountInfoBody> body) {
        this.body = body;
    }
}
