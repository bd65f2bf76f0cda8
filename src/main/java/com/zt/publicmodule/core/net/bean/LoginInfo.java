package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {
    private LoginAccountEntity loginAccount;
    private String loginToken;
    private List<ThridUserListEntity> thridUserList;

    public LoginAccountEntity getLoginAccount() {
        return loginAccount;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public List<ThridUserListEntity> getThridUserList() {
        return thridUserList;
    }

    public static class LoginAccountEntity implements Serializable {
        private String loginName;

        public String getLoginName() {
            return loginName;
        }
    }

    public static class ThridUserListEntity implements Serializable {
    }
}
