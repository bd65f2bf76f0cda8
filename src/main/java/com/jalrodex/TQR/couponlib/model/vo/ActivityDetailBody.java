/*
 * Holds one coupon package on sale, as parsed from a reply. It is Serializable, so it can be
 * passed around whole. Unlike the id and name fields, the prices are numbers: originalPrice is a
 * double and salePrice a float.
 */
package com.jalrodex.TQR.couponlib.model.vo;

import java.io.Serializable;

/**
 * A coupon package on sale in the purchase centre.
 */
public class ActivityDetailBody implements Serializable {

    private String activityId;
    private String activityName;
    private String templateId;
    private String templateName;
    private String couponQuantity;
    private double originalPrice;
    /**
     * A float keeps about seven significant digits, so a sale price of 19.99 widened to double
     * reads 19.989999771118164; format it before showing it or doing arithmetic with it.
     */
    private float salePrice;
    private String soldOut;
    private String iconAddr;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getCouponQuantity() {
        return couponQuantity;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public float getSalePriceFloat() {
        return salePrice;
    }

    public String getSoldOut() {
        return soldOut;
    }

    public String getIconAddr() {
        return iconAddr;
    }
}
