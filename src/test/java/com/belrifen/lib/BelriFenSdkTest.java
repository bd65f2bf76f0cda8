package com.belrifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolin.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The belrifen SDK facades against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BelriFenSdkTest {

    static final String USER = "13800000001";
    static final String NEW_USER = "13800000002";

    StubServer server;
    Context context;
    AccountCode account;

    /** Keeps the outcome and releases the waiting test. */
    static class Result implements OnAccountCodeListener {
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

    /** Empty input is refused with 00011 before anything is sent. */
    @Test
    public void emptyInputIsRefusedWith00011() {
        Result empty = new Result();
        account.getAccountInfo(USER, "", empty);
        assertEquals("00011", empty.code);
        assertEquals("00011", RidingCode.getInstance(context).registerBelriFenSignBodyData("").getResultCode());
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
}
