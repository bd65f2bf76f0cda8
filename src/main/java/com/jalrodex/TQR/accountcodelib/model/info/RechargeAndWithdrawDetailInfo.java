package com.jalrodex.TQR.accountcodelib.model.info;

/**
 * One recharge or withdrawal, amount in yuan.
 */
public class RechargeAndWithdrawDetailInfo {

    private String createTime;
    private String tranAmtYuan;
    private String orderStat;
    private String tranType;

    public String getCreateTime() {
        return createTime;
    }

    public String getTranAmtYuan() {
        return tranAmtYuan;
    }

    public String getOrderStat() {
        return orderStat;
    }

    public String getTranType() {
        return tranType;
    }
}
