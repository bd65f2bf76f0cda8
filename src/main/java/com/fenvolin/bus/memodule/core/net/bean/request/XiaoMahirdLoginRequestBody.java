/*
 * Request body that adds an auth code string and an integer channel type to CommonRequestBody;
 * nothing checks or defaults them, so an unset channelType is 0 and an unset authCode is null.
 */
package com.fenvolin.bus.memodule.core.net.bean.request;

import com.zt.publicmodule.core.net.bean.CommonRequestBody;

public class XiaoMahirdLoginRequestBody extends CommonRequestBody {

    private String authCode;
    private int channelType;

    public String getAuthCode() {
        return authCode;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
