/*
 * Calls the account SDK's transaction-list job and checks the parsed page the server sends back.
 * Each test starts its own server and clears the SDK's static singleton by reflection before
 * getInstance, so no SDK object is reused from an earlier test. The Answer listener turns the
 * asynchronous callback into a blocking wait.
 */
package com.jalrodex.TQR;

import android.app.Application;

import com.fenvolin.stubserver.StubServer;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;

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

/** The account SDK's jobs through AccountCode against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalrodexAccountTest {

    private StubServer server;
    private AccountCode sdk;

    /** Waits for one answer: code, message and data (code "fail:" + code on failure). */
    static class Answer implements OnAccountCodeListener {
        /**
         * A count of one: the first callback of either kind releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String code;
        String msg;
        Object data;

        @Override
        public void onSuccess(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            done.countDown();
        }

        @Override
        public void onFail(String code, String msg) {
            // The prefix keeps failure codes apart from success codes in the same field; data
            // stays null.
            this.code = "fail:" + code;
            this.msg = msg;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            // Fails the test after 10 seconds instead of hanging when no callback comes.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Sets the private static instance to null so getInstance below creates a fresh one for
        // this test's application.
        Field instance = AccountCode.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk = AccountCode.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The e-card's ride payments of a month, as CheckListActivity asks for them. */
    @Test
    public void transactionListOfAMonth() throws Exception {
        Answer orders = new Answer();
        // Start and end are the same month, so the page covers only that month.
        sdk.getTransactionList("u1001", "1", "10", null, "2026-12", "2026-12", orders);
        // On a failure data stays null, so the next line throws instead of asserting.
        PaymentOrderBody page = (PaymentOrderBody) orders.await().data;
        assertEquals(2, page.getTranInfos().size());
        assertEquals("T20261203001", page.getTranInfos().get(0).getTranSno());
        assertEquals("1", page.getTranInfos().get(0).getTranStat());
    }
}
