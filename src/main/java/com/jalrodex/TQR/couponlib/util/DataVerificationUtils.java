package com.jalrodex.TQR.couponlib.util;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

/**
 * Checks a signed server reply: its "sign" is the SM2 signature (SM3, default user id, DER as hex) of
 * the reply's "data" object as JSON, made with the server's private key and checked here with the SDK
 * public key (uncompressed hex). Only a verified reply reaches onSuccess.
 */
public class DataVerificationUtils {

    private static final String VERIFY_FAILED = "返回数据验签失败";

    public static void verify(Object body, String publicKey, BodyCallBack bodyCallBack) {
        if (body instanceof ResultData && verify((ResultData<?>) body, publicKey)) {
            bodyCallBack.onSuccess(body);
        } else {
            bodyCallBack.onFailed(VERIFY_FAILED);
        }
    }

    private static boolean verify(ResultData<?> result, String publicKey) {
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(publicKey)), domain));
            byte[] content = JsonUtil.object2Json(result.getData()).getBytes(StandardCharsets.UTF_8);
            signer.update(content, 0, content.length);
            return signer.verifySignature(Hex.decode(result.getSign()));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
