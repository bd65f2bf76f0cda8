/*
 * Pairs a ThirdPartyUser with a channel id held as Integer, so getChannelId can return null.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;

public class ThirdPartyUserWrap implements Serializable {
    private Integer channelId;
    private ThirdPartyUser user;

    public Integer getChannelId() {
        return channelId;
    }

    public ThirdPartyUser getUser() {
        return user;
    }
}
