/*
 * Read-only holder for one coupon group's detail: with no setters, its fields are filled by
 * reflection, as the Gson in JsonUtil does, each from the JSON key of the same name.
 */
package com.jalrodex.TQR.couponlib.model.vo;

/**
 * Detail of a group of coupons: its next usable coupon and rules.
 */
public class CouponCommonDetailBody {

    private String couponId;
    private String iconAddr;
    private String couponKind;
    /**
     * When the reply lacks these keys, faceValue stays 0.0 and couponCount stays 0, so callers
     * can't tell a missing value from a real zero.
     */
    private double faceValue;
    private int couponCount;
    private String overdueTime;
    private String purchaseNotice;
    private String purchaseNotices;
    private int useRuleValue;

    public String getCouponId() {
        return couponId;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public String getCouponKind() {
        return couponKind;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public String getPurchaseNotice() {
        return purchaseNotice;
    }

    public String getPurchaseNotices() {
        return purchaseNotices;
    }

    public int getUseRuleValue() {
        return useRuleValue;
    }
}
