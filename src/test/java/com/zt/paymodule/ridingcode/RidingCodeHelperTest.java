package com.zt.paymodule.ridingcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.takebus.CouponView;

import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The self card's riding code: key update and issuer sign through the pay server, then the code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RidingCodeHelperTest {

    private StubServer server;

    /** Records what the helper shows. */
    static final class View implements CouponView {
        final List<Integer> states = new ArrayList<>();
        String code;
        boolean loading;

        @Override
        public void showErrorState(int errorState) {
            states.add(errorState);
        }

        @Override
        public void showQrCode(String codeBody) {
            code = codeBody;
        }

        @Override
        public void loadCouponImage(String imgUrl) {
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
        TakeBusTestSupport.login("u1001", "13800000001", "u1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstCodeUpdatesKeyAndIssuerThenShowsAValidCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View();
        RidingCodeHelper.loadRidingCode(activity, view);
        TakeBusTestSupport.await(() -> view.code != null || !view.states.isEmpty());
        assertEquals(new ArrayList<Integer>(), view.states);
        assertNotNull(view.code);
        assertTrue(server.backend(JalrodexBackend.class).checkOfflineCode("u1001", view.code));

        // The bitmap carries the code's bytes.
        Bitmap bitmap = QrCodeFactory.createQrBitmap(activity, view.code, 220, 220);
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, bitmap.getHeight(), pixels)))).getText();
        assertArrayEquals(Hex.decode(view.code), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void serverCodesMapToStates() {
        String[] codes = {"", "30054", "30055", "30002", "30052", "00001", "99992", "20001", "12345"};
        int[] states = {12, 14, 11, 15, 16, 12, 12, 1000, 1000};
        for (int i = 0; i < codes.length; i++) {
            View view = new View();
            RidingCodeHelper.handleErrorCode(codes[i], view);
            assertEquals(codes[i], Integer.valueOf(states[i]), view.states.get(0));
        }
    }
}
