package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.model.TakeBusRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pay login gate, ride records by month and a failed ride paid again. */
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
    }

    @Test
    public void payLoginOpensTheLoginScreenWithThePayFlag() {
        PayLoginActivity activity = Robolectric.buildActivity(PayLoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.app.Activity", next.getComponent().getClassName());
        assertEquals("pay_login", next.getStringExtra("flag"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsComeInPagesAndByMonth() throws Exception {
        TakeBusTestSupport.login("u1001", "13800000001", "u1001");
        TakeBusRecordActivity activity = Robolectric.buildActivity(TakeBusRecordActivity.class).setup().get();
        TakeBusTestSupport.await(() -> activity.records.size() > 0);
        assertEquals(10, activity.records.size());
        assertEquals("2024-05-09 07:58:36", activity.records.get(0).getActualOrderTime());

        // The month picker hands over its year and month with the first day.
        new MonthFilterListener(activity).onFinished("2024年4月1日", 0);
        TakeBusTestSupport.await(() -> activity.pageNum == 2);
        assertEquals(2, activity.records.size());
        assertTrue(activity.records.get(1).getActualOrderTime().startsWith("2024-04-28"));
    }

    @Test
    public void failedRidePaidAgainThroughAlipay() throws Exception {
        TakeBusTestSupport.login("u1001", "13800000001", "u1001");
        TakeBusRecord record = new Gson().fromJson("{\"outTradeNo\":\"T20261203001\",\"actualOrderTime\":"
                + "\"2026-12-03 18:40:02\",\"status\":13,\"payType\":70,\"payPrice\":200,\"orderPrice\":200}", TakeBusRecord.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeBusRecordDetailActivity.class)
                .putExtra("TakeBusRecord", record);
        TakeBusRecordDetailActivity activity = Robolectric.buildActivity(TakeBusRecordDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.pay_stat_tx);
        assertEquals("支付失败", status.getText().toString());
        assertEquals("- 2.00元", ((TextView) activity.findViewById(R.id.value)).getText().toString());

        activity.findViewById(R.id.re_pay).performClick();
        TakeBusTestSupport.await(() -> !activity.payWays.isEmpty());
        PayTask.setNextResult("9000");
        activity.againPay("1");
        TakeBusTestSupport.await(() -> "支付成功".equals(status.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.re_pay).getVisibility());
    }
}
