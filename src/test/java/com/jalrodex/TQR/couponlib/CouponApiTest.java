/*
 * Checks that CouponApi reports each kind of failure through its callback: an empty argument and a
 * server refusal through onFailed, a stopped server through onError. Each test starts its own
 * server, then initializes CouponCode with the application and a coupon id before building the
 * api. Callbacks may be posted to the main looper, so call idles it while polling for an answer.
 */
package com.jalrodex.TQR.couponlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.stubserver.StubServer;
import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.api.CouponApi;
import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.jalrodex.TQR.couponlib.util.CouponCode;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** The coupon SDK's failure paths through CouponApi against the in-process stand-in marketing server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponApiTest {

    /**
     * Same key pair as the riding-code test; the private key is used only by paySign.
     */
    private static final String SERVER_PUB = "0410253465B56073D24F3DE5529DA5627B6169FE836B35DECCC86C7816E6BA9B41798670D038FBB5A80810B4DC8E01345BEDF9134336ECFE79038155DFA7A523EC";
    private static final String CHANNEL_PRIV = "3D0A0D888DBC5C9E2EDF191EAAF67E209A3149C7CA5C979F3D98D9F24F0475BD";

    private StubServer server;
    private CouponApi api;

    /** What one call reported. */
    static final class Result implements BodyCallBack {
        /**
         * Only the messages are kept; a success just sets done.
         */
        String failed;
        String error;
        boolean done;

        @Override
        public void onSuccess(Object body) {
            done = true;
        }

        @Override
        public void onFailed(String message) {
            failed = message;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        CouponCode.init(RuntimeEnvironment.getApplication(), "JLDX-BUS-COUPON-0001");
        api = new CouponApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the job, then polls every 10 ms for up to 10 seconds, idling the main looper each
     * time so callbacks posted to it run; fails if no callback arrives.
     */
    private static Result call(Consumer<BodyCallBack> job) throws InterruptedException {
        Result r = new Result();
        job.accept(r);
        for (long end = System.currentTimeMillis() + 10000; !r.done && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.done);
        return r;
    }

    /** The app's pay server: signs an SDK sign body with the channel private key. */
    private static String paySign(String signBody) throws Exception {
        X9ECParameters c = GMNamedCurves.getByName("sm2p256v1");
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ECPrivateKeyParameters(new BigInteger(CHANNEL_PRIV, 16),
                new ECDomainParameters(c.getCurve(), c.getG(), c.getN(), c.getH())));
        byte[] b = signBody.getBytes(StandardCharsets.UTF_8);
        signer.update(b, 0, b.length);
        return Hex.toHexString(signer.generateSignature());
    }

    @Test
    public void emptyArgumentsServerRefusalsAndALostNetworkReachTheCallback() throws Exception {
        // An empty first argument is reported through onFailed with the SDK's parameter message.
        assertEquals("非法参数, 请检查传入的参数是否为空", call(cb -> api.queryCouponList("", "1", "1", "10", cb)).failed);
        // An empty second argument yields no sign body at all, with no callback involved.
        assertNull(api.getPurchaseCouponsSignData("u1001", "").getSignBodyData());

        // server failure code: a signature the pay server did not make
        ResultDataInfo info = api.getPurchaseCouponsSignData("u1001", "I011");
        // Signing the body with two extra characters gives a valid SM2 signature over different
        // text, so the server's check fails.
        String forged = paySign(info.getSignBodyData() + "00");
        assertEquals("签名验证失败", call(cb -> api.purchaseCoupons(info.getSignParamData(), forged, SERVER_PUB, "T01", "A01", "1", null, cb)).failed);

        // With the server stopped, the request cannot connect, and this comes back through
        // onError, not onFailed.
        server.stop();
        assertEquals("网络中断，请检查您的网络状态", call(cb -> api.queryCouponList("u1001", "1", "1", "10", cb)).error);
    }
}
