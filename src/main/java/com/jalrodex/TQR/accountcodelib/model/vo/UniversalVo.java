package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;

/**
 * Gateway reply with body items of type T.
 */
public class UniversalVo<T> {

    private String resultCode;
    private String resultMsg;
    private List<T> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<T> getBody() {
        return body;
    }
}
