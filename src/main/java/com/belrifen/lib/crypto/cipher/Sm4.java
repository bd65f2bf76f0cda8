/*
 * Wraps BouncyCastle's SM4 engine with PKCS7 padding; encrypt and decrypt both delegate to run.
 * run builds a fresh cipher for each call, so no state is shared between calls.
 */
package com.belrifen.lib.crypto.cipher;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 in ECB mode with PKCS7 padding, the block cipher of the gateway envelope and the key protection.
 */
public final class Sm4 {

    private Sm4() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws InvalidCipherTextException {
        return run(true, key, data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws InvalidCipherTextException {
        return run(false, key, data);
    }

    private static byte[] run(boolean encrypt, byte[] key, byte[] data) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key));
        // getOutputSize gives an upper bound. For example, encrypting 20 bytes gives 32, because
        // padding rounds up to the next 16-byte block.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        n += cipher.doFinal(out, n);
        // On decrypt, doFinal strips the padding, so n can be smaller than out.length and the
        // result is trimmed to n bytes.
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
