/*
 * Holds one page of recharge and withdraw records: the server's total as a string and the page's
 * entries, each a RechargeAndWithdrawDetailInfo with the balance detail record's fields.
 */
package com.jalrodex.TQR.accountcodelib.model.body;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.info.RechargeAndWithdrawDetailInfo;

/**
 * One page of recharges and withdrawals.
 */
public class RechargeAndWithdrawBody {

    private String total;
    private List<RechargeAndWithdrawDetailInfo> rechargeInfos;

    public String getTotal() {
        return total;
    }

    public List<RechargeAndWithdrawDetailInfo> getRechargeInfos() {
        return rechargeInfos;
    }
}
