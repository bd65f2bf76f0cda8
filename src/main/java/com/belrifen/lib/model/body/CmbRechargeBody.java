package com.belrifen.lib.model.body;

/**
 * CMB H5 page: its URL and the form data posted to it.
 */
public class CmbRechargeBody {

    private String h5url;
    private String pageInfo;

    public String getH5url() {
        return h5url;
    }

    public String getPageInfo() {
        return pageInfo;
    }
}
