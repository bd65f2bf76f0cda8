/*
 * Answer of goldSyncRegistration, read by Gson: the user id it returns.
 */
package com.zt.paymodule.net.response;

public class GoldSynRegistrationResponse {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
