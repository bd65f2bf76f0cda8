/*
 * Holds a signed issuer update reply; with no setters, its fields are filled reflectively and
 * returned unchanged.
 */
package com.belrifen.lib.model.body;

/**
 * Signed issuer data for offline codes and how many codes it allows.
 */
public class UpdateCardIssuerBody {

    private String transId;
    private String appKey;
    private String signData;
    /**
     * signEffectiveCount is a String, so a caller must parse it before using it as a count.
     */
    private String signEffectiveCount;
    private String serverTime;
    private String signature;

    public String getTransId() {
        return transId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSignData() {
        return signData;
    }

    public String getSignEffectiveCount() {
        return signEffectiveCount;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
