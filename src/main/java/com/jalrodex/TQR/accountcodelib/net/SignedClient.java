package com.jalrodex.TQR.accountcodelib.net;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * Checks the SM2 signatures of gateway replies.
 */
public class SignedClient {

    /** True when sig (hex DER) is the SM2 signature of data's UTF-8 bytes under the hex public key. */
    public boolean verify(String data, String sig, String key) {
        try {
            X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(x9.getCurve().decodePoint(Hex.decode(key)), domain));
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            signer.update(bytes, 0, bytes.length);
            return signer.verifySignature(Hex.decode(sig));
        } catch (Exception e) {
            return false;
        }
    }
}
