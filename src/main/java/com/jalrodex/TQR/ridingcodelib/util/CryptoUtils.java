package com.jalrodex.TQR.ridingcodelib.util;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request time, the SM4 protect key and the user key material it protects.
 */
public class CryptoUtils {

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    /** Current time as yyyyMMddHHmmss. */
    public static String getTranTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /** A fresh random SM4 key, 32 hex digits. */
    public static String generateProtectKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Hex.toHexString(key).toUpperCase();
    }

    /** The user public key "04"+X+Y from its SM4-encrypted halves; "" when they can't be read. */
    public static String decryptPublicKey(String protectKey, String xHex, String yHex) {
        String x = decrypt(protectKey, xHex);
        String y = decrypt(protectKey, yHex);
        return x.isEmpty() || y.isEmpty() ? "" : "04" + x + y;
    }

    /** The user private key from its SM4 ciphertext; "" when it can't be read. */
    public static String decryptPrivateKey(String protectKey, String ciphertext) {
        return decrypt(protectKey, ciphertext);
    }

    /** True while the key's effective time (yyyyMMddHHmmss) lies ahead. */
    public static boolean isKeyEffective(String effectiveTime) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(effectiveTime).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String decrypt(String key, String hex) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(false, new KeyParameter(Hex.decode(key)));
            byte[] in = Hex.decode(hex);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Hex.toHexString(out, 0, n).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
