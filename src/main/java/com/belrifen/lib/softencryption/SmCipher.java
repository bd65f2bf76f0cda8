package com.belrifen.lib.softencryption;

import com.belrifen.lib.crypto.cipher.Sm4;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2/SM3/SM4 operations of the riding-code and password protocols (BouncyCastle, curve sm2p256v1).
 */
public class SmCipher {

    static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /** SM4 of the password under SM3(cryptoKey + userId)[0..16]; a null key counts as empty. */
    public String encryptPassword(String password, String cryptoKey, String userId) {
        try {
            SM3Digest digest = new SM3Digest();
            byte[] seed = ((cryptoKey == null ? "" : cryptoKey) + userId).getBytes(StandardCharsets.UTF_8);
            digest.update(seed, 0, seed.length);
            byte[] hash = new byte[32];
            digest.doFinal(hash, 0);
            byte[] key = new byte[16];
            System.arraycopy(hash, 0, key, 0, 16);
            return Hex.toHexString(Sm4.encrypt(key, password.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** SM2 encryption (C1C3C2) of data under the hex public key, upper-case hex; "" when it fails. */
    public String encrypt(String publicKey, String data) {
        try {
            ECPoint point = CURVE.getCurve().decodePoint(Hex.decode(publicKey));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, DOMAIN), new SecureRandom()));
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length)).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** Checks an SM2 signature (hex of DER, SM3 with the default user id) over the text's UTF-8 bytes. */
    public boolean verify(String data, String signature, String publicKey) {
        try {
            ECPoint point = CURVE.getCurve().decodePoint(Hex.decode(publicKey));
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(point, DOMAIN));
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            signer.update(bytes, 0, bytes.length);
            return signer.verifySignature(Hex.decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Offline riding code: head + time + issuer data, followed by the user's SM2 signature (r||s, 64
     * bytes) over those bytes. Gives "" when the key pair does not match or the parts are not hex.
     */
    public String generateCode(String head, String time, String issuer, String privateKey, String publicKey) {
        try {
            String body = (head + time + issuer).toUpperCase();
            BigInteger d = new BigInteger(privateKey, 16);
            ECPoint own = DOMAIN.getG().multiply(d).normalize();
            if (!own.equals(CURVE.getCurve().decodePoint(Hex.decode(publicKey)))) {
                return "";
            }
            SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(d, DOMAIN), new SecureRandom()));
            byte[] bytes = Hex.decode(body);
            signer.update(bytes, 0, bytes.length);
            return body + Hex.toHexString(signer.generateSignature()).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
