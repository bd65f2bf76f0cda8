package com.jalrodex.TQR.couponlib.model.vo;

/**
 * A group of coupons the user holds.
 */
public class CouponCommonBody {

    private String groupCouponId;

    public String getGroupCouponId() {
        return groupCouponId;
    }
}
