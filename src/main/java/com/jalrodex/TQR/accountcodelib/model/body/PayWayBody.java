/*
 * Holds one pay channel's id and display name as parsed from a reply, plus a selected flag that
 * callers can set to mark the chosen channel.
 */
package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * One pay channel.
 */
public class PayWayBody {

    private String channelId;
    private String channelName;
    private boolean selected;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
