package com.zt.paymodule.net.response;

import java.io.Serializable;

/** A card of the user on the pay server: channel 1 Alipay card, 3 self card, 4 gold card. */
public class BusCard implements Serializable {
    private String cardNo;
    /** 1 in use, 2 being returned, 3 unusable. */
    private int cardStatus;
    private int channelId;

    public String getCardNo() {
        return cardNo;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getChannelId() {
        return channelId;
    }
}
