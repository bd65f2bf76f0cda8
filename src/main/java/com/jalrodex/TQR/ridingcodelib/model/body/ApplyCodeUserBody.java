/*
 * Read-only online-code entry, filled by reflection from the reply's same-named keys; nothing here
 * checks signature, which is kept as sent.
 */
package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * Online code, signed by the server.
 */
public class ApplyCodeUserBody {

    private String qrCodeData;
    private String codeUserId;
    private String serverTime;
    private String signature;

    public String getQrCodeData() {
        return qrCodeData;
    }

    public String getCodeUserId() {
        return codeUserId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
