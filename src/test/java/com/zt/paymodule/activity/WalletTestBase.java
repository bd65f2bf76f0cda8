package com.zt.paymodule.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.ScreenTouch;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the wallet screen tests: stand-in server, fresh SDK singletons, login, waiting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class WalletTestBase {

    StubServer server;
    JalrodexBackend backend;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        backend = server.backend(JalrodexBackend.class);
        for (Class<?> c : new Class<?>[]{AccountCode.class, RidingCode.class, PayApi.class, AccountStore.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Constant.AppContextHolder.init(RuntimeEnvironment.getApplication(), new Constant.AppConfig.Builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void login(String userId) {
        UserManager.getInstance().saveUserId(userId);
        UserManager.getInstance().setLoginAccount(new Gson().fromJson("{\"loginAccountId\":\"" + userId + "\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-" + userId);
    }

    /** Idles the main looper until the answers from the server have made the condition true. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("no answer");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Touches the list row as shown on the screen (or its view with the given id: the label). */
    public static void clickItem(RecyclerView list, int position, int... id) {
        // A pay sheet placed at y -1000 is laid out 0 wide first here; rows inflated without a parent
        // (wrap_content) would keep that width in the list's measure cache.
        list.getLayoutManager().setMeasurementCacheEnabled(false);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ScreenTouch.tap(id.length > 0 ? row.findViewById(id[0]) : row);
    }

    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
