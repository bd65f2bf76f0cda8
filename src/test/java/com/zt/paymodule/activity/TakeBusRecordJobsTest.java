/*
 * Tests pay screens outside the card pages: PayLoginActivity's login button, the first page and
 * month filter of TakeBusRecordActivity, and a failed ride paid again from
 * TakeBusRecordDetailActivity. A StubServer is started for each test. tearDown stops it and sets
 * WeChat back to not installed, since one test turns it on. failedRide logs u1001 in and builds
 * the detail from a record parsed by Gson, checking it reads as failed before returning it.
 */
package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ccb.ccbnetpay.platform.Platform;
import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.publicmodule.ScreenTouch;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Pay login gate, ride records by month and a failed ride paid again (WeChat, CCB; Alipay: TakeBusNewJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TakeBusRecordJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The installed flag is set through a static call in the WeChat test, so it is turned off
        // here for later tests.
        WXAPIFactory.setWXAppInstalled(false);
    }

    @Test
    public void payLoginOpensTheLoginScreenWithThePayFlag() {
        // Built with no one logged in.
        PayLoginActivity activity = Robolectric.buildActivity(PayLoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.app.Activity", next.getComponent().getClassName());
        // The login screen is told it was opened for payment by the "pay_login" flag, and the gate
        // finishes itself.
        assertEquals("pay_login", next.getStringExtra("flag"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsComeInPagesAndByMonth() throws Exception {
        TakeBusTestSupport.loginNewUser(server, "13800000001");
        TakeBusRecordActivity activity = Robolectric.buildActivity(TakeBusRecordActivity.class).setup().get();
        TakeBusTestSupport.await(() -> activity.records.size() > 0);
        assertEquals(10, activity.records.size());
        assertEquals("2024-05-09 07:58:36", activity.records.get(0).getActualOrderTime());
        // one header per day (7 days), then its rows
        android.widget.ListAdapter list = activity.listView.getAdapter();
        int first = activity.listView.getHeaderViewsCount();
        // Ten records over seven days plus one header per day give 17 rows, with the list's own
        // header and footer views left out.
        assertEquals(17, list.getCount() - first - activity.listView.getFooterViewsCount());
        // The first row after the header views is a day header, whose item is the date string.
        assertEquals("2024-05-09", list.getItem(first));

        // The month picker hands over its year and month with the first day.
        new MonthFilterListener(activity).onFinished("2024年4月1日", 0);
        // The await holds until pageNum reaches 2. After it the April page holds two records, the
        // second from 2024-04-28.
        TakeBusTestSupport.await(() -> activity.pageNum == 2);
        assertEquals(2, activity.records.size());
        assertTrue(activity.records.get(1).getActualOrderTime().startsWith("2024-04-28"));
    }

    /** The detail of the seed's unpaid ride T20261203001, shown as failed. */
    private TakeBusRecordDetailActivity failedRide() {
        TakeBusTestSupport.login("u1001", "13800000001", "u1001");
        // Status 13 with payPrice 200 is what the detail shows as 支付失败 and "- 2.00元".
        TakeBusRecord record = new Gson().fromJson("{\"outTradeNo\":\"T20261203001\",\"actualOrderTime\":"
                + "\"2026-12-03 18:40:02\",\"status\":13,\"payType\":70,\"payPrice\":200,\"orderPrice\":200}", TakeBusRecord.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeBusRecordDetailActivity.class)
                .putExtra("TakeBusRecord", record);
        TakeBusRecordDetailActivity activity = Robolectric.buildActivity(TakeBusRecordDetailActivity.class, intent).setup().get();
        assertEquals("支付失败", ((TextView) activity.findViewById(R.id.pay_stat_tx)).getText().toString());
        assertEquals("- 2.00元", ((TextView) activity.findViewById(R.id.value)).getText().toString());
        return activity;
    }

    @Test
    public void failedRidePaidAgainThroughWeChatAndCcb() throws Exception {
        TakeBusRecordDetailActivity activity = failedRide();
        TextView status = activity.findViewById(R.id.pay_stat_tx);
        JalrodexBackend backend = server.backend(JalrodexBackend.class);
        // WeChat (channel 5), touched in the repay sheet, gets the server's order; WeChat never answers here.
        WXAPIFactory.setWXAppInstalled(true);
        ScreenTouch.tap(activity.findViewById(R.id.re_pay));
        TakeBusTestSupport.await(() -> activity.pickerDialog != null && activity.pickerDialog.isShowing());
        // Searches payWays for channel "5" with no bound, so a missing channel ends in
        // IndexOutOfBoundsException.
        int wechat = 0;
        while (!"5".equals(activity.payWays.get(wechat).getChannelId())) {
            wechat++;
        }
        WalletTestBase.clickItem((RecyclerView) activity.pickerDialog.findViewById(R.id.rv_pay_again_way), wechat, R.id.channel_name);
        // Matched by the WeChat request's prepayId, which must equal the ride's order number.
        TakeBusTestSupport.await(() -> WXAPIFactory.lastSentReq() != null && "T20261203001".equals(WXAPIFactory.lastSentReq().prepayId));

        // CCB (channel 2): the signed order goes to the CCB sheet; CCB answers unpaid, then (set here) paid.
        for (boolean paid : new boolean[]{false, true}) {
            // On the second pass the CCB answer SUCCESS=Y is queued before the sheet opens. On the
            // first pass nothing is queued, and the status stays 支付失败.
            if (paid) {
                Platform.setNextResult(Collections.singletonMap("SUCCESS", "Y"));
            }
            // The current sheet is kept so the await can tell when againPay("2") has put up a new
            // one.
            PickerDialog sheet = activity.pickerDialog;
            activity.againPay("2");
            TakeBusTestSupport.await(() -> activity.pickerDialog != sheet);
            WalletTestBase.clickItem((RecyclerView) activity.pickerDialog.findViewById(R.id.rv_pay_again_way), 0, R.id.tv_pay_way);
            // Runs the CCB answer's posted work so the status is updated before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(paid ? "支付成功" : "支付失败", status.getText().toString());
            // After either pass the server still lists the order as pending for u1001.
            assertEquals(Collections.singletonList("T20261203001"), backend.pendingOrders("u1001"));
        }
        // Only markPaid settles the order on the server, and it must return true.
        assertTrue(backend.markPaid("T20261203001"));
    }
}
