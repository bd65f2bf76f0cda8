/*
 * Holds one order as parsed from a reply, with every field a string: the serial and outside trade
 * numbers, date, amount in yuan, state and pay channel. Nothing is converted here, so callers
 * parse the amount and date themselves.
 */
package com.jalrodex.TQR.accountcodelib.model.info;

/**
 * One order: ride or repay, amount in yuan and state.
 */
public class PaymentOrderInfo {

    private String tranSno;
    private String outTradeNo;
    private String tranDate;
    private String tranAmtYuan;
    private String tranStat;
    private String payChannel;

    public String getTranSno() {
        return tranSno;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getTranAmtYuan() {
        return tranAmtYuan;
    }

    public String getTranStat() {
        return tranStat;
    }

    public String getPayChannel() {
        return payChannel;
    }
}
