package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * Account that withdrawals are paid to.
 */
public class GetCustAlipayAcct {

    private String buyerLogonId;

    public String getBuyerLogonId() {
        return buyerLogonId;
    }
}
