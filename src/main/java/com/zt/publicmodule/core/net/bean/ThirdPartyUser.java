/*
 * Read-only third-party account of access token, nickname and user id, all text; LoginInfo's
 * bindings and ThirdPartyUserWrap both hold it.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;

public class ThirdPartyUser implements Serializable {
    private String accessToken;
    private String nickName;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
