/*
 * Body of getCardList. Any Integer field left unset is null, and Gson's default settings then
 * leave it out of the JSON.
 */
package com.zt.paymodule.net.request;

public class GetCardListRequestBody {
    private Integer channelType;
    private Integer clientType;
    private String pushToken;

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
