package com.zt.paymodule.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ccb.ccbnetpay.platform.Platform;
import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayOrderAdapter;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-card wallet screens' jobs, through the account SDK against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletJobsTest {

    private StubServer server;
    private JalrodexBackend backend;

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

    private static void login(String userId) {
        UserManager.getInstance().saveUserId(userId);
        UserManager.getInstance().setLoginAccount(new Gson().fromJson("{\"loginAccountId\":\"" + userId + "\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-" + userId);
    }

    /** Idles the main looper until the answers from the server have made the condition true. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("no answer");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the list row (or its view with the given id). */
    private static void clickItem(RecyclerView list, int position, int... id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id.length > 0 ? row.findViewById(id[0]) : row).performClick();
    }

    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void payLaterOpensTheECardThenSwitchesMode() throws Exception {
        login("u1002");
        backend.confirmSign("u1002", "4");
        PayModeActivity activity = start(PayModeActivity.class, null);
        activity.findViewById(R.id.pay_mode).performClick();
        clickInDialog(R.id.open);
        await(() -> "2".equals(backend.payConf("u1002")));
        assertFalse(backend.eCardId("u1002").isEmpty());
        assertEquals(backend.eCardId("u1002"), AccountStore.getInstance(activity).getSignData());
        await(() -> "2".equals(AccountStore.getInstance(activity).getPayMode()));
    }

    @Test
    public void droppedChannelOrderIsSentAndKept() throws Exception {
        login("u1001");
        backend.confirmSign("u1001", "5");
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class).setup();
        PayOrderActivity activity = controller.get();
        await(() -> activity.orderPositions.size() == 2);
        // A second load replaces the list rather than adding to it.
        controller.pause().resume();
        await(() -> !activity.waitingDialog.isShowing());
        assertEquals(2, activity.orderPositions.size());

        PayOrderAdapter adapter = (PayOrderAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        adapter.move(0, 1);
        adapter.drop();
        await(activity::isFinishing);
        assertEquals("5:4", backend.channelOrderOf("u1001"));
        assertEquals("5", activity.getSharedPreferences("ridingcode_account", 0).getString("channel_id", ""));
    }
}
