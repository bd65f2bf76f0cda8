/*
 * Body of forceThridUserBind; the int channelType is always sent, and it is 0 when never set.
 */
package com.zt.paymodule.net.request;

public class ForceThridUserBindRequestBody {
    private int channelType;
    private String userId;

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
