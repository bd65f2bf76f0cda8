/*
 * Wraps a WeChat recharge or repay reply. Its body items are typed Object, so each arrives as a
 * Gson map, list, double or string for the caller to read.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;

/**
 * Gateway reply of a WeChat recharge or repay page.
 */
public class WeiXinRechargeVo {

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
