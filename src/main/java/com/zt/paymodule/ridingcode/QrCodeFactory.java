package com.zt.paymodule.ridingcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.zt.publicmodule.core.util.DensityUtils;

import org.bouncycastle.util.encoders.Hex;

import java.io.UnsupportedEncodingException;

public class QrCodeFactory {
    /**
     * Width and height are converted from dp to pixels before encoding. Returns null when decoding
     * fails.
     */
    public static Bitmap createQrBitmap(Context context, String codes, int dpWidth, int dpHeight) {
        String qrbtCode = decodeCode(codes);
        if (qrbtCode != null) {
            return QrEncoder.encode(qrbtCode, DensityUtils.dip2px(context, dpWidth), DensityUtils.dip2px(context, dpHeight), null);
        }
        return null;
    }

    /**
     * The SDKs hand the riding code over as hex; the QR code carries its bytes. Only the toText
     * step is guarded, and any failure there yields null. Errors from decoding propagate to the
     * caller.
     */
    private static String decodeCode(String codes) {
        byte[] result = Hex.decode(codes);
        try {
            return Base64Codec.toText(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            return null;
        }
    }
}
