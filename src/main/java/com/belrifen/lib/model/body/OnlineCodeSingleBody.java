/*
 * Holds a signed online code reply with no setters or constructor, so its fields can only be
 * filled reflectively. Each getter returns its field unchanged, and nothing here checks the
 * signature.
 */
package com.belrifen.lib.model.body;

/**
 * Signed online riding code.
 */
public class OnlineCodeSingleBody {

    private String transId;
    private String appKey;
    private String qrCode;
    private String serverTime;
    private String signature;

    public String getTransId() {
        return transId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
