/*
 * Holds one merchant coupon the user has: its template name, a jump URL and its expiry time, all
 * kept as strings.
 */
package com.jalrodex.TQR.couponlib.model.vo;

/**
 * A merchant (praise) coupon of the user.
 */
public class CommercialTenantBody {

    private String templateName;
    private String jumpUrl;
    private String overdueTime;

    public String getTemplateName() {
        return templateName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOverdueTime() {
        return overdueTime;
    }
}
