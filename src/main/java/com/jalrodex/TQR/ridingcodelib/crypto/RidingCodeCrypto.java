package com.jalrodex.TQR.ridingcodelib.crypto;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (sm2p256v1) for the riding-code SDK: protect-key encryption, signatures and the offline code.
 * Keys are hex: public "04"+X+Y, private the scalar; signatures are hex DER.
 */
public class RidingCodeCrypto {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /** The hex protect key SM2-encrypted (C1C3C2) with the public key, as hex; "" on bad input. */
    public String encryptProtectKey(String publicKey, String protectKey) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(publicKey(publicKey), new SecureRandom()));
            byte[] key = Hex.decode(protectKey);
            return Hex.toHexString(engine.processBlock(key, 0, key.length)).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Offline riding code: head, code time, card issuing info and the user public key, followed by
     * the user's signature over those bytes. Upper-case hex; "" when the keys can't be used.
     */
    public String generateCode(String head, String codeTime, String cardInfo, String privateKey, String publicKey) {
        try {
            String body = head + codeTime + cardInfo + publicKey;
            return (body + Hex.toHexString(sign(Hex.decode(body), privateKey))).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** Hex DER SM2 signature of the text's UTF-8 bytes; "" on a bad key. */
    public String sign(String data, String privateKey) {
        try {
            return Hex.toHexString(sign(data.getBytes(StandardCharsets.UTF_8), privateKey)).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** True when sig (hex DER) is the SM2 signature of the text's UTF-8 bytes under the public key. */
    public boolean verify(String data, String sig, String publicKey) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(false, publicKey(publicKey));
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            signer.update(bytes, 0, bytes.length);
            return signer.verifySignature(Hex.decode(sig));
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] sign(byte[] data, String privateKey) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(new BigInteger(privateKey, 16), DOMAIN), new SecureRandom()));
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }

    private static ECPublicKeyParameters publicKey(String hex) {
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(hex)), DOMAIN);
    }
}
