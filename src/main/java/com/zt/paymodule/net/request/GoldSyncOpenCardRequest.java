/*
 * Body of goldSyncOpenCard: the gold card number and the third-party user id that the card is
 * opened for.
 */
package com.zt.paymodule.net.request;

public class GoldSyncOpenCardRequest {
    private String belriFenCardNo;
    private String thridUserId;

    public void setBelriFenCardNo(String belriFenCardNo) {
        this.belriFenCardNo = belriFenCardNo;
    }

    public void setThridUserId(String thridUserId) {
        this.thridUserId = thridUserId;
    }
}
