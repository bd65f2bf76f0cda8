package com.zt.paymodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvolin.bus.memodule.ui.PhoneLoginActivity;
import com.fenvolin.bus.memodule.ui.VerifyActivity;
import com.fenvolin.stubserver.StubServer;
import com.fenvolin.stubserver.UserBackend;
import com.google.gson.Gson;
import com.zt.paymodule.activity.PayLoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.bouncycastle.util.encoders.Hex;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the app's start and login would set up for the take-bus tests, and waiting for answers. */
public final class TakeBusTestSupport {

    private TakeBusTestSupport() {
    }

    /** Starts the stand-in server; singletons built against an earlier server are dropped. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        Constant.AppContextHolder.init(RuntimeEnvironment.getApplication(), new Constant.AppConfig.Builder()
                .loginActivity("android.app.Activity").payLoginActivity(PayLoginActivity.class.getName()).build());
        for (Class<?> c : new Class<?>[]{PayApi.class, BusCardManager.class, AccountStore.class, com.belrifen.lib.RidingCode.class,
                com.belrifen.lib.AccountCode.class, com.jalrodex.TQR.ridingcodelib.RidingCode.class,
                com.jalrodex.TQR.accountcodelib.AccountCode.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return server;
    }

    /** As login stores it: the login account, token and user id. */
    public static void login(String accountId, String mobile, String userId) {
        UserManager.getInstance().setLoginAccount(new Gson().fromJson("{\"loginAccountId\":\"" + accountId
                + "\",\"loginName\":\"" + mobile + "\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-" + accountId);
        UserManager.getInstance().saveUserId(userId);
        UserManager.getInstance().setLoggedIn(true);
    }

    /** A phone number logs in as a user does (我的 → 点击登录): the number, then the SMS code typed in. */
    public static void loginNewUser(StubServer server, String phone) throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.fenvolin.bus.memodule.R.id.et_phone)).setText(phone);
        login.findViewById(com.fenvolin.bus.memodule.R.id.btn_get_verify_code).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String code = server.backend(UserBackend.class).lastCode(phone, "login");
        ViewGroup input = verify.findViewById(com.fenvolin.bus.memodule.R.id.verify_input);
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        await(() -> UserManager.getInstance().isLoggedIn());
        // The screen closes half a second after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(verify.isFinishing());
    }

    /** What a reader reads from the QR code shown in the image view: hex of its bytes. */
    public static String shownCode(View page, int imageId) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(imageId)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        return Hex.toHexString(read.getBytes(StandardCharsets.ISO_8859_1)).toUpperCase();
    }

    /** The code scanned at the bus reader for a fare (fen): the reader's answer. */
    public static JsonObject scanAtReader(StubServer server, String code, long fare) throws Exception {
        String body = "{\"code\":\"" + code + "\",\"fare\":" + fare + "}";
        Request request = new Request.Builder().url(server.url() + "/reader/scan")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Idles the main looper until done holds (answers come from the server's threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 40000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.call());
    }
}
