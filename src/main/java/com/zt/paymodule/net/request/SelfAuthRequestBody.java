/*
 * Body of selfAuth and selfAuthV2: the user id and a body string; the answer carries a sign.
 */
package com.zt.paymodule.net.request;

public class SelfAuthRequestBody {
    private String userId;
    private String body;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
