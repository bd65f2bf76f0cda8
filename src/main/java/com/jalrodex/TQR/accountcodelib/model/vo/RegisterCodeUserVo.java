/*
 * Wraps the code-user registration reply: result code, message and RegisterCodeUserBody items
 * carrying the user id, server time and signature. This class only holds the signature and does
 * nothing to check it.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.RegisterCodeUserBody;

/**
 * Gateway reply of a code-user registration.
 */
public class RegisterCodeUserVo {

    private String resultCode;
    private String resultMsg;
    private List<RegisterCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<RegisterCodeUserBody> getBody() {
        return body;
    }

    public void setBody(List<RegisterCodeUserBody> body) {
        this.body = body;
    }
}
