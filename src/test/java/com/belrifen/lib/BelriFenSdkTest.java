package com.belrifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrifen.lib.model.body.AccountInfoBody;
import com.belrifen.lib.model.body.BalanceDetailBody;
import com.belrifen.lib.model.body.ChannelInfoBody;
import com.belrifen.lib.model.body.CmbRechargeBody;
import com.belrifen.lib.model.body.PaymentOrderBody;
import com.belrifen.lib.model.info.GCUserInfo;
import com.belrifen.lib.model.info.ResultDataInfo;
import com.belrifen.lib.model.info.ResultRidingCode;
import com.belrifen.lib.model.vo.ChannelInfoVo;
import com.fenvolin.stubserver.BelriFenBackend;
import com.fenvolin.stubserver.StubServer;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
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

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The belrifen SDK facades against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BelriFenSdkTest {

    static final String USER = "13800000001";
    static final String NEW_USER = "13800000002";

    StubServer server;
    BelriFenBackend backend;
    Context context;
    AccountCode account;

    /** One listener for both facades: keeps the outcome and releases the waiting test. */
    static class Result implements OnAccountCodeListener, OnRidingCodeListener {
        final CountDownLatch done = new CountDownLatch(1);
        String code;
        Object data;

        @Override
        public void onFail(String code, String msg) {
            this.code = code;
            done.countDown();
        }

        @Override
        public void onSuccess(String code, String msg, Object data) {
            this.code = code;
            this.data = data;
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        backend = server.backend(BelriFenBackend.class);
        context = RuntimeEnvironment.getApplication();
        account = AccountCode.getInstance(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the answer, running what the SDK posts to the main thread meanwhile. */
    static Result await(Result r) throws InterruptedException {
        for (int i = 0; i < 1000 && !r.done.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.done.getCount() == 0);
        return r;
    }

    @Test
    public void accountInfoAndBalanceWithErrorPaths() throws Exception {
        Result info = new Result();
        account.getAccountInfo(USER, "orgCode", info);
        AccountInfoBody body = (AccountInfoBody) await(info).data;
        assertEquals("23.50", body.getBalance());
        assertEquals("0", body.getPayConf());

        Result balance = new Result();
        account.queryBalance(USER, "orgCode", balance);
        assertEquals("23.50", await(balance).data);

        Result empty = new Result();
        account.getAccountInfo(USER, "", empty);
        assertEquals("00011", empty.code);

        Result unknown = new Result();
        account.getAccountInfo("13900000000", "orgCode", unknown);
        assertEquals("10001", await(unknown).code);
    }

    @Test
    public void rechargeOrderStaysUnpaidUntilPaidThenListed() throws Exception {
        Result order = new Result();
        account.rechargeAccountCmb(USER, "orgCode", "1000", "http://golden:8888/recharge", order);
        CmbRechargeBody page = (CmbRechargeBody) await(order).data;
        String orderNo = backend.unpaidRecharges(USER).get(0);
        assertTrue(page.getPageInfo().contains(orderNo));

        Result unpaid = new Result();
        account.queryBalance(USER, "orgCode", unpaid);
        assertEquals("23.50", await(unpaid).data);

        assertTrue(backend.markPaid(orderNo));
        Result paid = new Result();
        account.queryBalance(USER, "orgCode", paid);
        assertEquals("33.50", await(paid).data);

        Result details = new Result();
        account.getBalanceDetailList(USER, "", "1", "10", "", "", "", details);
        BalanceDetailBody list = (BalanceDetailBody) await(details).data;
        assertEquals(3, list.getRechargeInfos().size());
        assertEquals("10.00", list.getRechargeInfos().get(0).getTranAmtYuan());
        assertEquals("2", list.getRechargeInfos().get(0).getOrderStat());
    }

    @Test
    public void transactionListOfOneDay() throws Exception {
        Result r = new Result();
        account.getTransactionList(USER, "", "1", "10", "", "2024-05-01", "2024-05-01", r);
        PaymentOrderBody body = (PaymentOrderBody) await(r).data;
        assertEquals("2", body.getTotal());
        assertEquals("T2024050118300002", body.getTranInfos().get(0).getTranSno());
        assertEquals("3", body.getTranInfos().get(0).getTranStat());
    }

    @Test
    public void withdrawWithPasswordAndFirstPasswordSet() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result withdraw = new Result();
        account.withdrawalsAccount(USER, "orgCode", "", "6222020000000001", "scheme://pay", "500", "1", activity, withdraw);
        enterPassword("123456", withdraw);
        assertEquals("00000", await(withdraw).code);
        Result balance = new Result();
        account.queryBalance(USER, "orgCode", balance);
        assertEquals("18.50", await(balance).data);

        // No password yet: it is entered twice and stored; the refund is refused for the empty balance,
        // and the stored password is asked for next time.
        Result first = new Result();
        account.withdrawalsAccount(NEW_USER, "orgCode", "", "6222020000000002", "scheme://pay", "100", "1", activity, first);
        enterPassword("654321", first);
        enterPassword("654321", first);
        assertEquals("10005", await(first).code);
        Result again = new Result();
        account.withdrawalsAccount(NEW_USER, "orgCode", "", "6222020000000002", "scheme://pay", "100", "1", activity, again);
        enterPassword("000000", again);
        assertEquals("10004", await(again).code);
    }

    /** Waits for the next password dialog and confirms the password in it. */
    static void enterPassword(String password, Result r) throws InterruptedException {
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && (shown == null || !shown.isShowing()) && r.done.getCount() > 0; i++) {
            r.done.await(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
        }
        assertTrue("no password dialog", shown != null && shown.isShowing());
        View root = shown.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(password);
        find(root, Button.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withholdingOpenPayModeAndClose() throws Exception {
        Result refused = new Result();
        account.setPaymentMode(USER, "orgCode", "6", refused);
        assertEquals("10006", await(refused).code);

        Result open = new Result();
        account.openWithholdCmb(USER, "orgCode", "http://golden:8888/pay_agent", open);
        assertTrue(((CmbRechargeBody) await(open).data).getPageInfo().contains("pay_agent"));
        assertEquals("0", agentFlag());

        assertTrue(backend.completeSign(USER));
        assertEquals("1", agentFlag());
        Result mode = new Result();
        account.setPaymentMode(USER, "orgCode", "6", mode);
        assertEquals("00000", await(mode).code);

        Result close = new Result();
        account.closeWithhold(USER, "orgCode", close);
        assertEquals("00000", await(close).code);
        assertEquals("0", agentFlag());
        Result info = new Result();
        account.getAccountInfo(USER, "orgCode", info);
        assertEquals("0", ((AccountInfoBody) await(info).data).getPayConf());
    }

    String agentFlag() throws InterruptedException {
        Result r = new Result();
        account.getChannelInfo(USER, "orgCode", r);
        for (ChannelInfoBody c : ((ChannelInfoVo) await(r).data).getBody()) {
            if (c.getChannelId().equals("6")) {
                return c.getAgentFlg();
            }
        }
        return null;
    }

    @Test
    public void ridingCodeRegisterKeyIssuerAndOfflineCode() throws Exception {
        RidingCode riding = RidingCode.getInstance(context);
        assertEquals("00011", riding.registerBelriFenSignBodyData("").getResultCode());

        ResultDataInfo reg = riding.registerBelriFenSignBodyData(USER);
        Result forged = new Result();
        riding.registerBelriFen(reg.getSignParamData(), sign("other text"), "", forged);
        assertEquals("20001", await(forged).code);
        Result registered = new Result();
        riding.registerBelriFen(reg.getSignParamData(), sign(reg.getSignBodyData()), "", registered);
        String codeUserId = ((GCUserInfo) await(registered).data).getCodeUserId();
        assertEquals("00005", riding.riseRidingCode(USER, "").getResultCode());

        ResultDataInfo key = riding.updateKeySignBodyData(USER, "", "");
        Result keyed = new Result();
        riding.updateKeyData(key.getSignParamData(), sign(key.getSignBodyData()), "", keyed);
        assertEquals("00000", await(keyed).code);
        assertEquals("00013", riding.riseRidingCode(USER, "").getResultCode());

        // The account's failed ride is arrears until it is paid.
        ResultDataInfo issuer = riding.updateCardIssuerSignBodyData(USER, "", "A01", "REF01", "P01", "M01", "C01", "1", "PAY");
        Result arrears = new Result();
        riding.updateCardIssuerData(issuer.getSignParamData(), sign(issuer.getSignBodyData()), "", arrears);
        assertEquals("30052", await(arrears).code);
        assertTrue(backend.markPaid("T2024050118300002"));
        issuer = riding.updateCardIssuerSignBodyData(USER, "", "A01", "REF01", "P01", "M01", "C01", "1", "PAY");
        Result signed = new Result();
        riding.updateCardIssuerData(issuer.getSignParamData(), sign(issuer.getSignBodyData()), "", signed);
        assertEquals("00000", await(signed).code);

        ResultRidingCode code = riding.riseRidingCode(USER, "");
        assertEquals("00000", code.getResultCode());
        assertEquals(728, code.getRidingCode().length());
        assertEquals(codeUserId, backend.verifyOfflineCode(code.getRidingCode()));
    }

    /** What the app's pay server does: signs the body with the channel key (manifest meta-data). */
    String sign(String body) throws Exception {
        String privateKey = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("com.jalrodex.TQR.v2.SDK.channel.privatekey");
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ECPrivateKeyParameters(new BigInteger(privateKey, 16),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN())));
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        signer.update(data, 0, data.length);
        return Hex.toHexString(signer.generateSignature());
    }
}
