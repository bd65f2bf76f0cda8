package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * One pay channel and whether withholding is open on it (agentFlg "1").
 */
public class ChannelInfoBody {

    private String channelId;
    private String channelName;
    private String agentFlg;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAgentFlg() {
        return agentFlg;
    }
}
