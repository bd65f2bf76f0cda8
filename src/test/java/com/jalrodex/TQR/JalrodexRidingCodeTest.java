/*
 * Drives the riding-code SDK's signed jobs against a server started for each test. The SDK builds
 * a sign body, the test signs it locally with the channel private key, and the SDK sends the
 * signed parameters together with the server public key. Registration goes through
 * RidingCodeService directly; the other jobs go through the RidingCode singleton, which is reset
 * by reflection before each test. The expiry test opens the e-card and fetches a key before asking
 * for the issuer update, and it changes the key's effective time in the shared preference store
 * between attempts.
 */
package com.jalrodex.TQR;

import android.app.Application;

import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.callback.RidingCodeService;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The riding-code SDK through RidingCode (signing locally, as PayFragment does): registration, e-card query, expired key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalrodexRidingCodeTest {

    /**
     * The server key is passed with every signed job; the channel key below signs the sign bodies
     * in sign().
     */
    static final String SERVER_PUBLIC = "0410253465B56073D24F3DE5529DA5627B6169FE836B35DECCC86C7816E6BA9B41798670D038FBB5A80810B4DC8E01345BEDF9134336ECFE79038155DFA7A523EC";
    static final String CHANNEL_PRIVATE = "3D0A0D888DBC5C9E2EDF191EAAF67E209A3149C7CA5C979F3D98D9F24F0475BD";

    private StubServer server;
    private JalrodexBackend backend;
    private RidingCode sdk;

    /** Waits for one answer: code ("fail:" + code on failure) and data. */
    static class Answer implements OnRidingCodeListener {
        /**
         * Released by the first callback; msg is dropped, and a failure leaves data null.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String code;
        String data;

        @Override
        public void onSuccess(String code, String msg, String data) {
            this.code = code;
            this.data = data;
            done.countDown();
        }

        @Override
        public void onFail(String code, String msg) {
            this.code = "fail:" + code;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        backend = server.backend(JalrodexBackend.class);
        // Clears the SDK's private static singleton so getInstance builds a new one for each test.
        Field instance = RidingCode.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk = RidingCode.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs the sign-body text with the channel private key, the step a pay server does for the
     * app.
     */
    private String sign(ResultDataInfo info) {
        return sdk.sign(info.getSignBodyData(), CHANNEL_PRIVATE);
    }

    private void openECard(String userId) throws Exception {
        ResultDataInfo info = sdk.applyECardSignBodyData(userId);
        Answer open = new Answer();
        // await blocks until the server answers but the result is not checked, so a failed opening
        // shows up only in later assertions.
        sdk.applyECardData(info.getSignParamData(), sign(info), SERVER_PUBLIC, open);
        open.await();
    }

    private void updateKey(String userId) throws Exception {
        ResultDataInfo info = sdk.updateKeySignBodyData(userId, SERVER_PUBLIC);
        Answer key = new Answer();
        sdk.updateKeyData(info.getSignParamData(), sign(info), SERVER_PUBLIC, key);
        key.await();
    }

    private Answer updateIssuer(String userId) throws Exception {
        ResultDataInfo info = sdk.updateCardIssuerSignBodyData(userId);
        // Building the sign body must report 00000, the same code the successful registration
        // answers with.
        assertEquals("00000", info.getResultCode());
        Answer issuer = new Answer();
        sdk.updateCardIssuerData(info.getSignParamData(), sign(info), SERVER_PUBLIC, issuer);
        return issuer.await();
    }

    /** Registration keeps the code user; the e-card query (WalletActivity, PayFragment) answers the open card or "". */
    @Test
    public void registerThenQueryTheOpenECard() throws Exception {
        RidingCodeService service = new RidingCodeService(RuntimeEnvironment.getApplication());
        // The register sign data is built from the user id and the app's package name.
        ResultDataInfo info = service.getRegisterSignData("u1002", "com.fenvolin.jalrodexBus");
        Answer register = new Answer();
        service.registerCustomer(info.getSignParamData(), sign(info), "u1002", register);
        assertEquals("00000", register.await().code);
        // On success the SDK keeps the registered user id under CODE_USER_ID in its preference
        // store.
        assertEquals("u1002", PreferenceStore.get("CODE_USER_ID", "", RuntimeEnvironment.getApplication()));

        openECard("u1002");
        Answer query = new Answer();
        sdk.judgeOpenECard("u1002", query);
        // The query answers the backend's e-card id for a user with an open card and an empty
        // string for a user who never opened one.
        assertEquals(backend.eCardId("u1002"), query.await().data);
        Answer none = new Answer();
        sdk.judgeOpenECard("u9999", none);
        assertEquals("", none.await().data);
    }

    @Test
    public void expiredKeyIsRefused() throws Exception {
        openECard("u1002");
        updateKey("u1002");
        // With the stored effective time in the past, the issuer update fails with code 00003.
        PreferenceStore.put("KEY_EFFECTIVE_TIME", "20200101000000", RuntimeEnvironment.getApplication());
        assertEquals("fail:00003", updateIssuer("u1002").code);
        // A far-future local time is not enough on its own: once the server also marks the key
        // expired, the same 00003 comes back, so expiry on either side is refused.
        PreferenceStore.put("KEY_EFFECTIVE_TIME", "20991231000000", RuntimeEnvironment.getApplication());
        backend.expireKey("u1002");
        assertEquals("fail:00003", updateIssuer("u1002").code);
    }
}
