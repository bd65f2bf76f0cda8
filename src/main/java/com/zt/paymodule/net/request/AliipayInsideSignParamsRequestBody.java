/*
 * Body of getAliInsideSignParams: the user's mobile, which Gson sends as JSON.
 */
package com.zt.paymodule.net.request;

public class AliipayInsideSignParamsRequestBody {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
