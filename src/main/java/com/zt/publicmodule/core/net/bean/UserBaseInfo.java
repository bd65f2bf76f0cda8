/*
 * Serializable bean of a user's auth token, user id, login token, login account id and login name,
 * all held as text.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;

public class UserBaseInfo implements Serializable {
    private String authToken;
    private String userId;
    private String loginToken;
    /**
     * loginAccountId and loginName have getters only, so unlike the auth token, user id and login
     * token they cannot be changed through this class.
     */
    private String loginAccountId;
    private String loginName;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginAccountId() {
        return loginAccountId;
    }

    public String getLoginName() {
        return loginName;
    }
}
