package com.zt.paymodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.zt.paymodule.activity.PayLoginActivity;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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

    /** Idles the main looper until done holds (answers come from the server's threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 40000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.call());
    }
}
