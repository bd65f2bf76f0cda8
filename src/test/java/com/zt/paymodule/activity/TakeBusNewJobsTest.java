package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;

import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The riding-code pages of TakeBusNewActivity: self card, Alipay card and gold code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TakeBusNewJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
        InsideOperationService.setNextResult(null, null);
        // Alipay counts as installed in these tests.
        Intent alipay = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startApp"));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TakeBusNewActivity open(String cardType) {
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"" + cardType + "\",\"cardIndex\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeBusNewActivity.class).putExtra("cardType", cardType);
        return Robolectric.buildActivity(TakeBusNewActivity.class, intent).setup().get();
    }

    private static View page(TakeBusNewActivity activity) {
        return ((Fragment) activity.pages.get(0)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean showsCode(View page) {
        return page.findViewById(R.id.rl_take_bus_qrcode).getVisibility() == View.VISIBLE
                && ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void selfCardShowsARefreshableCode() throws Exception {
        TakeBusTestSupport.login("u1001", "13800000001", "u1001");
        TakeBusNewActivity activity = open("selfCard");
        View page = page(activity);
        TakeBusTestSupport.await(() -> showsCode(page));
        assertEquals("25.50", text(page, R.id.tv_card_detail));
        // The bitmap carries the code's bytes, and a reader accepts them.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, bitmap.getHeight(), pixels)))).getText();
        String code = Hex.toHexString(read.getBytes(StandardCharsets.ISO_8859_1)).toUpperCase();
        assertTrue(server.backend(JalrodexBackend.class).checkOfflineCode("u1001", code));
        TextView refresh = page.findViewById(R.id.tv_refresh_qrcode);
        assertEquals("已刷新", refresh.getText().toString());
        assertFalse(refresh.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("点击刷新", refresh.getText().toString());

        ((ImageView) page.findViewById(R.id.iv_qrcode)).setImageDrawable(null);
        refresh.performClick();
        TakeBusTestSupport.await(() -> showsCode(page));

        // A shown code renews itself after a minute.
        Object shown = ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TakeBusTestSupport.await(() -> showsCode(page) && ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable() != shown);
    }

    @Test
    public void selfCardErrorStates() throws Exception {
        View loggedOut = page(open("selfCard"));
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.rl_take_bus_exception).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_login_msg), text(loggedOut, R.id.tv_err_msg));
        loggedOut.findViewById(R.id.btn_retry).performClick();
        assertEquals("android.app.Activity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // No e-card account: state 17, whose retry asks again.
        TakeBusTestSupport.login("u1003", "13800000003", "u1003");
        View page = page(open("selfCard"));
        String noAccount = RuntimeEnvironment.getApplication().getString(R.string.take_bus_card_no_account_info);
        TakeBusTestSupport.await(() -> noAccount.equals(text(page, R.id.tv_err_msg)));
    }

    @Test
    public void alipayCardAuthorisesShowsTheCodeAndReturnsTheCard() throws Exception {
        TakeBusTestSupport.login("u1002", "13800000002", "u1002");
        BusCardManager.getInstance().loadCards(null);
        TakeBusTestSupport.await(() -> BusCardManager.getInstance().getCards() != null);
        TakeBusNewActivity activity = open("aliCard");
        View page = page(activity);
        String notAuth = RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_auth_msg);
        assertEquals(notAuth, text(page, R.id.tv_err_msg));

        // Retry asks the pay server for the sign params, then the user confirms the authorisation.
        page.findViewById(R.id.btn_retry).performClick();
        TakeBusTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        InsideOperationService.authorise("AC2024000002", "2088102000000002");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        java.lang.reflect.Field pending = InsideOperationService.class.getDeclaredField("nextCode");
        pending.setAccessible(true);
        // One task at a time until the auth answer is taken, so the code answer is set before the
        // card is generated.
        for (long end = System.currentTimeMillis() + 20000; pending.get(null) != null && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        InsideOperationService.setNextResult(BusGenCode.SUCCESS,
                "{\"cardCode\":\"800169ABCDEF0123\",\"cardConfig\":{\"QR_MR_SEC\":\"5\",\"QR_AR_SEC\":\"30\"}}");
        TakeBusTestSupport.await(() -> showsCode(page));
        assertNotNull(UserManager.getInstance().getUserInfo().getAuthToken());

        // Return the card: confirm, the pay server disables it and the result page opens.
        page.findViewById(R.id.ll_tab1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TakeBusTestSupport.await(() -> BusCardManager.getInstance().getChannel1Cards().get(0).getCardStatus() == 2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AliInsideReturnCardResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.take_bus_refund_card_msg), text(page, R.id.tv_err_msg));
    }

    @Test
    public void alipayCodeNotAuthorisedByDefault() throws Exception {
        TakeBusTestSupport.login("u1002", "13800000002", "u1002");
        com.zt.publicmodule.core.net.bean.UserBaseInfo info = UserManager.getInstance().getUserInfo();
        info.setAuthToken("AT1");
        info.setUserId("2088102000000002");
        UserManager.getInstance().saveUserInfo(info);
        View page = page(open("aliCard"));
        String notAuth = RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_auth_msg);
        TakeBusTestSupport.await(() -> notAuth.equals(text(page, R.id.tv_err_msg)));
        assertEquals("", UserManager.getInstance().getUserInfo().getAuthToken());
    }

    @Test
    public void goldCodeShowsTheCodeThenRealName() throws Exception {
        TakeBusTestSupport.login("u1002", "13800000002", "13800000002");
        View page = page(open("goldCard"));
        TakeBusTestSupport.await(() -> showsCode(page));
        assertEquals("0.00", text(page, R.id.tv_card_detail));

        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((TextView) realName.findViewById(R.id.et_name)).setText("张三");
        ((TextView) realName.findViewById(R.id.et_id_card)).setText("110101199202021234");
        ((TextView) realName.findViewById(R.id.et_phone)).setText("13800000002");
        assertTrue(realName.findViewById(R.id.btn_real_name).isEnabled());
        realName.findViewById(R.id.btn_real_name).performClick();
        TakeBusTestSupport.await(realName::isFinishing);
        assertEquals(RealNameActivity.maxLength, shadowOf(realName).getResultCode());
    }
}
