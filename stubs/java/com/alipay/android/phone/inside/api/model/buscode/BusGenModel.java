// Stand-in for the Alipay Inside SDK's bus-code generation action
// (com.alipay.android.phone.inside.api.model.buscode.BusGenModel).
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;

public class BusGenModel extends BaseOpenAuthModel<BusGenCode> {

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
}
