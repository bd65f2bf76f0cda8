package com.belrifen.lib.model.body;

/**
 * WeChat H5 pay page URL.
 */
public class WeiXinRechargeH5Body {

    private String mwebUrl;

    public String getMwebUrl() {
        return mwebUrl;
    }
}
