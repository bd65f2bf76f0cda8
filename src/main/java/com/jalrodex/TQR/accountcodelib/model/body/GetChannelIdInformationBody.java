package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * Channel that withdrawals go to.
 */
public class GetChannelIdInformationBody {

    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
