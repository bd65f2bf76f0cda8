package com.zt.paymodule.net.request;

public class RefundCardRequestBody {
    /** Action: give the Alipay bus card back (disable it). */
    public static final String DISABLE = "DISABLE";

    private String action;
    private String userId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
