package com.belrifen.lib.model.info;

/**
 * One balance detail (a recharge or a withdrawal).
 */
public class BalanceDetailInfo {

    private String createTime;
    private String tranAmtYuan;
    private String orderStat;

    public String getCreateTime() {
        return createTime;
    }

    public String getTranAmtYuan() {
        return tranAmtYuan;
    }

    public String getOrderStat() {
        return orderStat;
    }
}
