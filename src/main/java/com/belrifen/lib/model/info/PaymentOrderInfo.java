/*
 * Carries one payment order as five string fields with getters only; with no setters or
 * constructor arguments, each field stays null unless something fills the private fields directly.
 */
package com.belrifen.lib.model.info;

/**
 * One ride payment order.
 */
public class PaymentOrderInfo {

    private String tranSno;
    private String tranDate;
    private String tranAmtYuan;
    private String tranStat;
    private String payChannel;

    public String getTranSno() {
        return tranSno;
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
