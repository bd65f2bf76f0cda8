package com.belrifen.lib.model.body;

import com.belrifen.lib.model.info.BalanceDetailInfo;
import java.util.List;

/**
 * One page of balance details (recharges and withdrawals).
 */
public class BalanceDetailBody {

    private List<BalanceDetailInfo> rechargeInfos;

    public List<BalanceDetailInfo> getRechargeInfos() {
        return rechargeInfos;
    }
}
