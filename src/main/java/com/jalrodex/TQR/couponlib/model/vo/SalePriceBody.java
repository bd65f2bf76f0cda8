/*
 * A package's price under one pay channel, parsed by reflection from same-named keys. selected
 * starts false unless the reply carries it, and setSelected lets callers mark the chosen channel.
 */
package com.jalrodex.TQR.couponlib.model.vo;

/**
 * A pay channel of a package with its sale price.
 */
public class SalePriceBody {

    private String payChannelId;
    private String payChannelName;
    /**
     * A price held as text, so it is shown as sent and must be parsed before any arithmetic.
     */
    private String salePrice;
    private String saleDesc;
    private String payIconUrl;
    private boolean selected;

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public String getPayIconUrl() {
        return payIconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
