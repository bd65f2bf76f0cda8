package com.jalrodex.TQR.couponlib.model.vo;

/**
 * A group of coupons the user holds.
 */
public class CouponCommonBody {

    private String groupCouponId;
    private String templateName;
    private String iconAddr;
    private String overdueTime;
    /** Coupons of the group still to use. */
    private int couponCount;

    public String getGroupCouponId() {
        return groupCouponId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public int getCouponCount() {
        return couponCount;
    }
}
