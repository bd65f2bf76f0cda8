package com.zt.paymodule.model;

import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.zt.paymodule.net.PayConstants;

/** Alipay Inside bus-code generation for the authorised Alipay user, card type of this city. */
public class JalrodexBusGenModel extends BusGenModel {

    public JalrodexBusGenModel(String authToken, String alipayUserId) {
        setAuthToken(authToken);
        setAlipayUserId(alipayUserId);
        setCardType(PayConstants.transitProductCode);
    }
}
