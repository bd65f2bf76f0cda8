/*
 * Answer of selfAuth and selfAuthV2, read by Gson: the sign string.
 */
package com.zt.paymodule.net.response;

public class SelfAuthResponse {
    private String sign;

    public String getSign() {
        return sign;
    }
}
