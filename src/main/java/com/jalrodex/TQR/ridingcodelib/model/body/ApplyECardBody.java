/*
 * Read-only e-card entry, filled by reflection from the reply's same-named JSON keys.
 */
package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * E-card of a code user, signed by the server.
 */
public class ApplyECardBody {

    private String codeUserId;
    private String eCardId;
    private String serverTime;
    private String signature;

    public String getCodeUserId() {
        return codeUserId;
    }

    /**
     * The getter is named geteCardId, but Gson reads the key "eCardId" from the field name, not
     * from the getter.
     */
    public String geteCardId() {
        return eCardId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
