package com.zt.paymodule.model;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;

/** Alipay Inside bus-card authorisation with the pay server's signed request and the push id. */
public class JalrodexBusAuthModel extends BusAuthModel {

    public JalrodexBusAuthModel(String signData, String pushDeviceId) {
        setAuthBizData(signData);
        setPushDeviceId(pushDeviceId);
    }
}
