/*
 * Checks against a local StubServer that PayApi's Alipay third-party auth call fails with code
 * C012997 for a logged-in user, and that the forced bind then returns the bound Alipay user and
 * the login token. Each test starts the server with port argument 0 and initialises the app
 * context before building PayApi, then stops the server afterwards. login seeds UserManager with
 * an account and a token. call starts one request and pumps the main looper until the request's
 * callback reports.
 */
package com.zt.paymodule.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

/** PayApi's Alipay bind refused (C012997) and forced, against the in-process stand-in pay server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayApiTest {

    private StubServer server;
    private PayApi api;

    /** What one call reported. */
    static final class Result<T> extends ResponseCallback<T> {
        T data;
        String code;
        /**
         * Set by every callback path; call() polls it to know the request has ended.
         */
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

        /**
         * Unlike the three-argument overload, this one records no code, so code stays null for
         * failures reported this way.
         */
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
        // The id and mobile are spliced into the JSON unescaped, so they must not contain quotes.
        // The token is "LT-" plus the id: login("u1001", ...) stores "LT-u1001", which the forced
        // bind is later expected to echo back.
        UserManager.getInstance().setLoginAccount(new Gson().fromJson("{\"loginAccountId\":\"" + id
                + "\",\"loginName\":\"" + mobile + "\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-" + id);
    }

    private <T> Result<T> call(Consumer<Result<T>> job) throws InterruptedException {
        Result<T> r = new Result<>();
        job.accept(r);
        // Polls every 10 ms for at most 10000 ms, idling the main looper on each pass so that
        // callbacks posted to the main thread get to run. The loop ends as soon as done is true.
        for (long end = System.currentTimeMillis() + 10000; !r.done && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails the test here with "no answer" instead of returning a Result whose
        // fields are still empty.
        assertTrue("no answer", r.done);
        return r;
    }

    /** The bind call gets a full URL on another host from its caller: it reaches the same pay server. */
    @Test
    public void alipayBoundElsewhereAsksForAForcedBind() throws Exception {
        login("u1001", "13800000001");
        // The type witness fixes T, because an implicitly typed lambda gives the compiler nothing
        // to infer it from. Without it, cb would not be a ResponseCallback of ThirdAuthResponse.
        assertEquals("C012997", this.<ThirdAuthResponse>call(cb -> api.requestThirdAuth("AC2024000002", cb)).code);

        ThirdAuthResponse bound = this.<ThirdAuthResponse>call(cb -> api.forceBindThirdUser(
                "https://api.buspay.example/app/v2/user/alipay/bindUserInfo", 1, "2088102000000002", cb)).data;
        // Reads the first bound entry: channel 1 and the Alipay user id passed to
        // forceBindThirdUser.
        assertEquals(1, (int) bound.getThridUserList().get(0).getChannelId());
        assertEquals("2088102000000002", bound.getThridUserList().get(0).getUser().getUserId());
        assertEquals("LT-u1001", bound.getLoginToken());
    }
}
