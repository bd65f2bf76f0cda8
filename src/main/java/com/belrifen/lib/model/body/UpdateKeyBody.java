/*
 * Holds a signed key update reply: a public key split into X and Y coordinates, a private key, and
 * its create and effective times. These come with the envelope fields transId, appKey, serverTime
 * and signature.
 */
package com.belrifen.lib.model.body;

/**
 * Signed new user key pair, encrypted under the protect key.
 */
public class UpdateKeyBody {

    private String transId;
    private String appKey;
    private String publicKeyX;
    private String publicKeyY;
    /**
     * privateKey is returned exactly as stored; nothing in this class decrypts it.
     */
    private String privateKey;
    private String keyEffectiveTime;
    private String keyCreateTime;
    private String serverTime;
    private String signature;

    public String getTransId() {
        return transId;
    }

    public String getAppKey() {
        return appKey;
    }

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

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
