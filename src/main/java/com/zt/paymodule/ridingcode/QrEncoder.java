/*
 * Turns text into a black-and-white ARGB bitmap of exactly the given size through ZXing's
 * QRCodeWriter. If a logo is given, it is drawn centred on a mutable copy.
 */
package com.zt.paymodule.ridingcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Draws a QR code (ZXing), optionally with a logo in its middle. */
public class QrEncoder {

    /** Returns null when the text can't be encoded. */
    public static Bitmap encode(String text, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // ISO-8859-1 keeps each char as one byte, which matches Base64Codec.toText. A margin of 1
        // leaves a one-module quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are row-major: pixel (x, y) sits at y * width + x, so (3, 2) in a
                // 220-wide image is at index 443.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable, so Canvas needs a mutable copy.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is centred: a 60 px logo on a 220 px code lands at (220 - 60) / 2 = 80.
            new Canvas(result).drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            return result;
        }
        return bitmap;
    }
}
