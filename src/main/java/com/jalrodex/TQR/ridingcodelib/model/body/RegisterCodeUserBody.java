/*
 * Read-only registration entry filled by reflection from the reply's same-named JSON keys; a
 * missing key leaves its field null, and nothing here checks signature.
 */
package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * Registered code user, signed by the server.
 */
public class RegisterCodeUserBody {

    private String codeUserId;
    private String serverTime;
    private String signature;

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
