/*
 * One purchase order read from the server by reflection into same-named fields. payStat is the
 * only field with a setter, so it alone can change after parsing. The class is Serializable
 * without a declared serialVersionUID, so its shape sets the stream id.
 */
package com.jalrodex.TQR.couponlib.model.vo;

import java.io.Serializable;

/**
 * One coupon purchase order of the user.
 */
public class PurchaseRecordBody implements Serializable {

    private String orderNo;
    private String templateName;
    private String payChannel;
    private double transMoney;
    private String payStat;
    private String createTime;
    private int couponCount;
    private String useFlag;
    private String refundFlag;
    private String refundDesc;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public double getTransMoney() {
        return transMoney;
    }

    public String getPayStat() {
        return payStat;
    }

    /**
     * Overwrites the parsed status in this object only; nothing shown here sends the new value
     * back to the server.
     */
    public void setPayStat(String payStat) {
        this.payStat = payStat;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getUseFlag() {
        return useFlag;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public String getRefundDesc() {
        return refundDesc;
    }
}
