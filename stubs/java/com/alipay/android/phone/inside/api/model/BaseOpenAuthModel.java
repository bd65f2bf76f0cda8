// Stand-in for the Alipay Inside SDK's base of models that act for a third-party app
// (com.alipay.android.phone.inside.api.model.BaseOpenAuthModel).
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.result.ResultCode;

public abstract class BaseOpenAuthModel<T extends ResultCode> extends BaseModel<T> {

    private boolean thirdPartyApp;
    private boolean trojan;
    private boolean prisonBreak;
    private boolean openAuthLogin;

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    /** Whether the device was found to carry a trojan. */
    public void setTrojan(boolean trojan) {
        this.trojan = trojan;
    }

    /** Whether the device is rooted / jail-broken. */
    public void setPrisonBreak(boolean prisonBreak) {
        this.prisonBreak = prisonBreak;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }
}
