/*
 * Read-only issuer sign entry, filled by reflection from same-named keys.
 */
package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * Issuer sign data, signed by the server.
 */
public class UpdateCardIssuerBody {

    private String signData;
    private String codeUserId;
    private String serverTime;
    /**
     * Held as text, so any count logic must parse it and handle null or non-digit values.
     */
    private String signEffectiveCount;
    private String signature;

    public String getSignData() {
        return signData;
    }

    public String getCodeUserId() {
        return codeUserId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignEffectiveCount() {
        return signEffectiveCount;
    }

    public String getSignature() {
        return signature;
    }
}
