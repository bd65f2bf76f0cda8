// Stand-in for the Alipay Inside SDK's bus-card authorisation action
// (com.alipay.android.phone.inside.api.model.buscode.BusAuthModel).
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;

public class BusAuthModel extends BaseOpenAuthModel<BusAuthCode> {

    private String authBizData;
    private String pushDeviceId;

    /** The server-signed authorisation request. */
    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }
}
