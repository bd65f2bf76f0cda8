package com.belrifen.lib.model.body;

/**
 * An available pay channel.
 */
public class PayWayBody {

    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
