/*
 * Login result: the account, a login token, and a list of third-party bindings, each with a
 * channel id, a user id and a ThirdPartyUser. After creation only the account's nickname and
 * avatar can be set, and resetData empties all four account fields.
 */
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
        private String avatar;
        private String loginAccountId;
        private String nickName;

        public String getLoginName() {
            return loginName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Lets the shown profile change locally without a new LoginInfo, while loginName and
         * loginAccountId stay as received.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLoginAccountId() {
            return loginAccountId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /** Clears the account, as after logout. */
        public void resetData() {
            // Clears the fields in place rather than replacing the object, so every holder of this
            // entity sees the empty account; the outer loginToken and thridUserList are left as
            // they were.
            loginName = null;
            avatar = null;
            loginAccountId = null;
            nickName = null;
        }
    }

    public static class ThridUserListEntity implements Serializable {
        /**
         * A primitive int, so a missing value reads as 0, unlike the Integer channelId of
         * ThirdPartyUserWrap.
         */
        private int channelId;
        private String userId;
        private ThirdPartyUser user;

        public int getChannelId() {
            return channelId;
        }

        public String getUserId() {
            return userId;
        }

        public ThirdPartyUser getUser() {
            return user;
        }
    }
}
