/*
 * Holds one ride order as Gson reads it from the JSON list that PayService.getCardOrders returns.
 * Gson fills the fields by name, and status is the only field with a setter.
 */
package com.zt.paymodule.model;

import java.io.Serializable;
import java.util.List;

/** One bus ride order of the pay server. Amounts are in fen. */
public class TakeBusRecord implements Serializable {
    private String outTradeNo;
    private String actualOrderTime;
    private String cardType;
    /** 100 paid, 13 payment failed. */
    private int status;
    private int payType;
    /**
     * payPrice and orderPrice are both in fen, so a value of 200 is 2.00 yuan.
     */
    private long payPrice;
    private long orderPrice;
    private String proprietorName;
    /**
     * Gson leaves this null when the JSON has no coupList, so check it before iterating.
     */
    private List<CoupListEntity> coupList;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getActualOrderTime() {
        return actualOrderTime;
    }

    public String getCardType() {
        return cardType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter: it changes this local copy only, not the order on the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public String getProprietorName() {
        return proprietorName;
    }

    public List<CoupListEntity> getCoupList() {
        return coupList;
    }

    /** A coupon used on the ride: its name and the amount it took off. */
    public static class CoupListEntity implements Serializable {
        private String marketingName;
        private long verificationAmt;

        public String getMarketingName() {
            return marketingName;
        }

        public long getVerificationAmt() {
            return verificationAmt;
        }
    }
}
