// Stand-in for the Alipay Inside SDK's bus-card receiving action
// (com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel).
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

public class BusReceiveCardModel extends BaseOpenAuthModel<BusReceiveCardCode> {

    private String alipayUserId;
    private String authToken;
    private String cardType;

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
