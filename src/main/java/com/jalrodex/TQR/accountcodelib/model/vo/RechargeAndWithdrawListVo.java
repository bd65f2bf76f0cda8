/*
 * Wraps a recharge and withdraw list reply. The records sit two levels down: each body item is a
 * RechargeAndWithdrawBody page whose rechargeInfos hold the entries. Either level is null when the
 * JSON omits it.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.RechargeAndWithdrawBody;

/**
 * Gateway reply of a recharge and withdraw list page.
 */
public class RechargeAndWithdrawListVo {

    private String resultCode;
    private String resultMsg;
    private List<RechargeAndWithdrawBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<RechargeAndWithdrawBody> getBody() {
        return body;
    }

    public void setBody(List<RechargeAndWithdrawBody> body) {
        this.body = body;
    }
}
