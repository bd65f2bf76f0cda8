/*
 * Wraps a reply whose body items are typed Object. Each parsed item is whatever Gson makes of the
 * JSON: a map, a list, a number as double, or a string.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;

/**
 * Gateway reply whose body items are plain values.
 */
public class CommonVo {

    private String resultCode;
    private String resultMsg;
    private List<Object> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<Object> getBody() {
        return body;
    }

    public void setBody(List<Object> body) {
        this.body = body;
    }
}
