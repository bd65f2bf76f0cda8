package com.zt.paymodule.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.paymodule.net.response.SelfOpenCardResponse;
import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/** PayApi's jobs against the in-process stand-in pay server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayApiTest {

    private static final String CHANNEL_PUB = "0490615FA0EDE24A407BC3EF3CDB86E6DBECCF9E074FC27BA09F718FD17C13026684D7693437FB9077E8346F5869A58E221EB91D0F0550141A8D04FD030CF8E750";

    private StubServer server;
    private PayApi api;

    /** What one call reported. */
    static final class Result<T> extends ResponseCallback<T> {
        T data;
        String code;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(Throwable throwable, String message, String code) {
            this.code = code;
            done = true;
        }

        @Override
        public void onFailure(Throwable throwable, String message) {
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        Constant.AppContextHolder.init(RuntimeEnvironment.getApplication(), new Constant.AppConfig.Builder().build());
        api = new PayApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the login job stores them: the login account and the login token. */
    private static void login(String id, String mobile) {
        UserManager.getInstance().setLoginAccount(new Gson().fromJson("{\"loginAccountId\":\"" + id
                + "\",\"loginName\":\"" + mobile + "\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-" + id);
    }

    private <T> Result<T> call(Consumer<Result<T>> job) throws InterruptedException {
        Result<T> r = new Result<>();
        job.accept(r);
        for (long end = System.currentTimeMillis() + 10000; !r.done && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.done);
        return r;
    }

    @Test
    public void selfAuthSignsTheBodyWithTheChannelKey() throws Exception {
        login("u1001", "13800000001");
        String body = "75313030315055424B4559";
        Result<SelfAuthResponse> r = call(cb -> api.requestSelfAuth(body, cb));

        X9ECParameters c = GMNamedCurves.getByName("sm2p256v1");
        SM2Signer verifier = new SM2Signer();
        verifier.init(false, new ECPublicKeyParameters(c.getCurve().decodePoint(Hex.decode(CHANNEL_PUB)),
                new ECDomainParameters(c.getCurve(), c.getG(), c.getN(), c.getH())));
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        verifier.update(data, 0, data.length);
        assertTrue(verifier.verifySignature(Hex.decode(r.data.getSign())));
    }

    /** The bind call gets a full URL on another host from its caller: it reaches the same pay server. */
    @Test
    public void alipayBoundElsewhereAsksForAForcedBind() throws Exception {
        login("u1001", "13800000001");
        assertEquals("C012997", this.<ThirdAuthResponse>call(cb -> api.requestThirdAuth("AC2024000002", cb)).code);

        ThirdAuthResponse bound = this.<ThirdAuthResponse>call(cb -> api.forceBindThirdUser(
                "https://api.buspay.example/app/v2/user/alipay/bindUserInfo", 1, "2088102000000002", cb)).data;
        assertEquals(1, (int) bound.getThridUserList().get(0).getChannelId());
        assertEquals("2088102000000002", bound.getThridUserList().get(0).getUser().getUserId());
        assertEquals("LT-u1001", bound.getLoginToken());
    }

    @Test
    public void openingTheSelfCardAddsItToTheCardList() throws Exception {
        login("u1002", "13800000002");
        assertEquals(1, this.<List<BusCard>>call(cb -> api.getCardList(cb)).data.size());

        assertTrue(this.<SelfOpenCardResponse>call(cb -> api.openSelfCard("u1002", cb)).data != null);
        List<BusCard> cards = this.<List<BusCard>>call(cb -> api.getCardList(cb)).data;
        assertEquals(2, cards.size());
        assertEquals(3, cards.get(1).getChannelId());
        assertEquals(1, cards.get(1).getCardStatus());

        assertEquals("C013001", this.<SelfOpenCardResponse>call(cb -> api.openSelfCard("u1002", cb)).code);
    }

    @Test
    public void rideOrdersComeByMonthNewestFirstInPagesOfTen() throws Exception {
        login("u1001", "13800000001");
        List<TakeBusRecord> first = this.<List<TakeBusRecord>>call(cb -> api.getCardOrders(1, "2024-05", cb)).data;
        assertEquals(10, first.size());
        assertEquals("2024-05-09 07:58:36", first.get(0).getActualOrderTime());
        List<TakeBusRecord> second = this.<List<TakeBusRecord>>call(cb -> api.getCardOrders(2, "2024-05", cb)).data;
        assertEquals(1, second.size());
        assertEquals("2024-05-01 07:50:12", second.get(0).getActualOrderTime());
        assertEquals(3, this.<List<TakeBusRecord>>call(cb -> api.getCardOrders(2, null, cb)).data.size());
    }
}
