package com.belrifen.lib.model.body;

/**
 * A pay-mode channel: whose agent (withholding) flag is set and whether it is the selected mode.
 */
public class ChannelInfoBody {

    private String channelId;
    private String agentFlg;
    private String isSelected;

    public String getChannelId() {
        return channelId;
    }

    public String getAgentFlg() {
        return agentFlg;
    }

    public String getIsSelected() {
        return isSelected;
    }
}
