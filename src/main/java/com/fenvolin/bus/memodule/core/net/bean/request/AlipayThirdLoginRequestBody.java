/*
 * Request body for a third-party login that adds an auth type, a channel type and a user id, all
 * strings, to the fields inherited from CommonRequestBody. Nothing here checks or defaults the
 * values, so any field never set stays null.
 */
package com.fenvolin.bus.memodule.core.net.bean.request;

import com.zt.publicmodule.core.net.bean.CommonRequestBody;

public class AlipayThirdLoginRequestBody extends CommonRequestBody {

    private String authType;
    private String channelType;
    private String userId;

    public String getAuthType() {
        return authType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
