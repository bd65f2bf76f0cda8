/*
 * Body of selfOpenCard: the user id and the mobile the self card is opened for.
 */
package com.zt.paymodule.net.request;

public class SelfOpenCardRequestBody {
    private String userId;
    private String mobile;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
