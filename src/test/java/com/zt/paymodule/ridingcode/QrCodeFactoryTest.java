package com.zt.paymodule.ridingcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The riding code (hex of binary data, as the SDKs give it) becomes a QR code that reads back as the same bytes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeFactoryTest {

    @Test
    public void qrCodeCarriesTheRidingCodeBytes() throws Exception {
        byte[] code = {0x01, 0x7F, (byte) 0x80, (byte) 0xC3, (byte) 0xFF, 0x00, 0x41};
        Bitmap bitmap = QrCodeFactory.createQrBitmap(RuntimeEnvironment.getApplication(),
                Hex.toHexString(code).toUpperCase(), 220, 220);
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, bitmap.getHeight(), pixels)))).getText();
        assertArrayEquals(code, text.getBytes(StandardCharsets.ISO_8859_1));

        assertNull(QrCodeFactory.createQrBitmap(RuntimeEnvironment.getApplication(), "", 220, 220));
    }
}
