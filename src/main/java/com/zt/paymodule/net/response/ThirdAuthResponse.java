package com.zt.paymodule.net.response;

import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;

import java.util.List;

/** The third-party accounts bound to the user, and the user's login token. */
public class ThirdAuthResponse {
    private List<ThirdPartyUserWrap> thridUserList;
    private String loginToken;

    public List<ThirdPartyUserWrap> getThridUserList() {
        return thridUserList;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
