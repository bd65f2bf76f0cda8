/*
 * Read-only new-key entry, filled by reflection from same-named keys; the public key arrives split
 * into its X and Y halves.
 */
package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * New user key pair (encrypted), signed by the server.
 */
public class UpdateKeyBody {

    /**
     * RidingCodeCrypto takes a public key as one hex string "04"+X+Y, so these halves must be
     * joined that way before use.
     */
    private String publicKeyX;
    private String publicKeyY;
    private String privateKey;
    private String keyEffectiveTime;
    private String keyCreateTime;
    private String codeUserId;
    private String serverTime;
    private String signature;

    public String getPublicKeyX() {
        return publicKeyX;
    }

    public String getPublicKeyY() {
        return publicKeyY;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getKeyEffectiveTime() {
        return keyEffectiveTime;
    }

    public String getKeyCreateTime() {
        return keyCreateTime;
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
