package com.zt.paymodule.ridingcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.zt.publicmodule.core.util.DensityUtils;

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
     * Only the toText step is guarded, and any failure there yields null. Errors from toBytes
     * propagate to the caller.
     */
    private static String decodeCode(String codes) {
        byte[] result = Base64Codec.toBytes(codes);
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
