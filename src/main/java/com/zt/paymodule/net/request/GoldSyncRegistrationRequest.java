/*
 * Body of goldSyncRegistration, which answers with a GoldSynRegistrationResponse.
 */
package com.zt.paymodule.net.request;

public class GoldSyncRegistrationRequest {
    private String codeUserId;

    public void setCodeUserId(String codeUserId) {
        this.codeUserId = codeUserId;
    }
}
