package com.jalrodex.TQR.accountcodelib.model.info;

import com.belrifen.lib.model.info.BalanceDetailInfo;

/**
 * One recharge or withdrawal, amount in yuan: the balance detail record (time, amount, status),
 * so the balance detail list shows it as it shows the gold card's.
 */
public class RechargeAndWithdrawDetailInfo extends BalanceDetailInfo {
}
