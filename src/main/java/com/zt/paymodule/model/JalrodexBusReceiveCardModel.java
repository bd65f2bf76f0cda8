package com.zt.paymodule.model;

import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.zt.paymodule.net.PayConstants;

/** Alipay Inside bus-card receiving for the authorised Alipay user, card type of this city. */
public class JalrodexBusReceiveCardModel extends BusReceiveCardModel {

    public JalrodexBusReceiveCardModel(String authToken, String alipayUserId) {
        setAuthToken(authToken);
        setAlipayUserId(alipayUserId);
        setCardType(PayConstants.transitProductCode);
    }
}
