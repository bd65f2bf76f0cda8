package com.jalrodex.TQR.accountcodelib.crypto.cipher;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4 (ECB, PKCS7 padding) over hex text: the gateway request envelope.
 */
public class CipherUtil {

    /** Encrypts the hex data with the hex key; the result is upper-case hex. */
    public static String encrypt(String key, String data) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(true, new KeyParameter(Hex.decode(key)));
            byte[] in = Hex.decode(data);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Hex.toHexString(out, 0, n).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
