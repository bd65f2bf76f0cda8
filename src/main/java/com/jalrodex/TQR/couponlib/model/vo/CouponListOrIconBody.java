/*
 * Read-only home card entry filled by reflection from the reply's same-named JSON keys. It is
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape, and
 * adding or renaming a field breaks reading of copies serialized before.
 */
package com.jalrodex.TQR.couponlib.model.vo;

import java.io.Serializable;

/**
 * Home card entry: a coupon group the user holds, or the buy icon.
 */
public class CouponListOrIconBody implements Serializable {

    private String couponId;
    private String templateName;
    private String couponKind;
    /**
     * Stays 0.0, like couponCount stays 0, when the reply lacks the key.
     */
    private double faceValue;
    private int couponCount;
    private String iconAddr;
    private String iconUrl;
    private String iconJumpUrl;

    public String getCouponId() {
        return couponId;
    }

    public String getTemplateName() {
        return templateName;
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

    public String getIconAddr() {
        return iconAddr;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconJumpUrl() {
        return iconJumpUrl;
    }
}
