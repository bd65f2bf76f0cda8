/*
 * Holds a channel id and its display name; both stay null unless a parser fills them.
 */
package com.belrifen.lib.model.body;

/**
 * An available pay channel.
 */
public class PayWayBody {

    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
