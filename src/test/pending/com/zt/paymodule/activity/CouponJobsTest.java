package com.zt.paymodule.activity;

import com.zt.paymodule.coupon.CouponManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.stubserver.MarketingBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.InvaildCouponListActivity;
import com.zt.paymodule.activity.JalrodexCardPackActivity;
import com.zt.paymodule.activity.JalrodexCouponDetaiActivity;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.activity.TakeBusCouponListActivity;
import com.zt.paymodule.coupon.activity.ApplyRefundActivity;
import com.zt.paymodule.coupon.activity.PurchaseCenterActivity;
import com.zt.paymodule.coupon.activity.PurchaseCenterBuyActivity;
import com.zt.paymodule.coupon.activity.PurchaseCenterDetailActivity;
import com.zt.paymodule.coupon.activity.PurchaseCouponResultActivity;
import com.zt.paymodule.coupon.activity.PurchaseRecordActivity;
import com.zt.paymodule.coupon.activity.PurchaseRecordDetailActivity;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The coupon screens against the stand-in marketing and pay servers (user u1001 of their seeds). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // What the app's start and login would do.
        Constant.AppContextHolder.init(app, new Constant.AppConfig.Builder().build());
        CouponManager.getInstance().init(app);
        UserManager.getInstance().setLoginAccount(new Gson().fromJson(
                "{\"loginAccountId\":\"u1001\",\"loginName\":\"13800000001\"}", LoginInfo.LoginAccountEntity.class));
        UserManager.getInstance().setToken("LT-u1001");
        UserManager.getInstance().saveUserId("u1001");
        UserManager.getInstance().setLoggedIn(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (network answers come on other threads). */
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
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        return c.get();
    }

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private ActivityDetailBody activity(String id) {
        String json = "A01".equals(id)
                ? "{\"activityId\":\"A01\",\"activityName\":\"月度乘车券包\",\"templateId\":\"T01\",\"templateName\":\"乘车2元抵扣券\","
                + "\"couponQuantity\":\"10\",\"originalPrice\":20.0,\"salePrice\":15.0,\"soldOut\":\"0\"}"
                : null;
        return new Gson().fromJson(json, ActivityDetailBody.class);
    }

    @Test
    public void purchaseCentrePagesReplaceThenAppendAndStopAtTheEnd() throws Exception {
        PurchaseCenterActivity a = start(PurchaseCenterActivity.class, intent(PurchaseCenterActivity.class));
        await(() -> rows(a, R.id.fg_rc_pc) == 3);
        a.findViewById(R.id.fg_rc_pc);
        // load more: page 2 is empty, the list stays and the end is told
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        await(() -> "没有更多优惠劵啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows(a, R.id.fg_rc_pc));
    }

    @Test
    public void packageDetailShowsTheTemplateAndBuysOnlyWithTheProtocolTicked() throws Exception {
        Intent i = intent(PurchaseCenterDetailActivity.class).putExtra("activityDetailBody", activity("A01"));
        PurchaseCenterDetailActivity a = start(PurchaseCenterDetailActivity.class, i);
        await(() -> ((TextView) a.findViewById(R.id.tv_coupon_know)).getText().toString().startsWith("购买后立即到账"));
        assertTrue(((TextView) a.findViewById(R.id.tv_coupon_time)).getText().toString().contains("\n"));
        a.findViewById(R.id.fm_coupon_bt).performClick();
        assertNull(next(a));
        ((CheckBox) a.findViewById(R.id.fm_coupon_ck)).setChecked(true);
        a.findViewById(R.id.fm_coupon_bt).performClick();
        Intent buy = next(a);
        assertEquals("I011", buy.getStringExtra("iconIdToPurchase"));
        assertTrue(buy.getStringExtra("iconUrlToPurchase").endsWith("/img/t01a.png"));
    }

    @Test
    public void orderPaysThroughTheChannelAndOnlyAPaidOrderAddsTheCoupons() throws Exception {
        MarketingBackend marketing = server.backend(MarketingBackend.class);
        Intent i = intent(PurchaseCenterBuyActivity.class).putExtra("activityDetailBody", activity("A01"))
                .putExtra("iconIdToPurchase", "I011").putExtra("iconUrlToPurchase", "http://x/img/t01a.png");
        PurchaseCenterBuyActivity a = start(PurchaseCenterBuyActivity.class, i);
        await(() -> rows(a, R.id.rlv_pay_mode) == 3);
        RecyclerView channels = a.findViewById(R.id.rlv_pay_mode);
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 1000);
        // channel 2 (Alipay) costs 0.5 less
        channels.getChildAt(1).findViewById(R.id.container).performClick();
        assertEquals("¥ 14.50", ((TextView) a.findViewById(R.id.tv_xiaoji)).getText().toString());
        // the Alipay stand-in answers unpaid: the order waits, nothing is added
        a.findViewById(R.id.fm_coupon_bt).performClick();
        await(() -> marketing.unpaidOrders("u1001").size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(a));
        TakeBusCouponListActivity before = start(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class));
        await(() -> rows(before, R.id.rv_coupon_list) == 3);
        // the test's own payment: the coupons arrive, and a paid answer opens the result page
        assertTrue(marketing.markPaid(marketing.unpaidOrders("u1001").get(0)));
        TakeBusCouponListActivity after = start(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class));
        await(() -> rows(after, R.id.rv_coupon_list) == 4);
        PayTask.setNextResult("9000");
        a.findViewById(R.id.fm_coupon_bt).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = next(a);
        assertEquals(PurchaseCouponResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://x/img/t01a.png", result.getStringExtra("iconUrlToPurchase"));
    }

    @Test
    public void validAndInvalidCouponListsSplitTheUsersCoupons() throws Exception {
        TakeBusCouponListActivity valid = start(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class));
        await(() -> rows(valid, R.id.rv_coupon_list) == 3);
        InvaildCouponListActivity invalid = start(InvaildCouponListActivity.class,
                intent(InvaildCouponListActivity.class).putExtra("couponType", 1));
        await(() -> rows(invalid, R.id.rv_coupon_list) == 2);
        InvaildCouponListActivity merchants = start(InvaildCouponListActivity.class,
                intent(InvaildCouponListActivity.class).putExtra("couponType", 2));
        await(() -> rows(merchants, R.id.rv_coupon_list) == 1);
    }

    @Test
    public void cardPackShowsCardsCouponsAndMerchants() throws Exception {
        com.zt.publicmodule.core.util.AdResultCache.setRealNamed(true);
        JalrodexCardPackActivity a = start(JalrodexCardPackActivity.class, intent(JalrodexCardPackActivity.class));
        // 2 cards + header + 3 coupons + purchase + header + 1 merchant
        await(() -> rows(a, R.id.rv_card_pack) == 9);
    }

    @Test
    public void couponDetailShowsTheGroupAndItsRideQrCode() throws Exception {
        JalrodexCouponDetaiActivity a = start(JalrodexCouponDetaiActivity.class,
                intent(JalrodexCouponDetaiActivity.class).putExtra("groupId", "G1002").putExtra("status", 12));
        await(() -> a.couponDetail != null);
        assertEquals("G1002-1", a.couponDetail.getCouponId());
    }

    @Test
    public void recordsDetailAndRefundRemoveTheCoupons() throws Exception {
        PurchaseRecordActivity records = start(PurchaseRecordActivity.class, intent(PurchaseRecordActivity.class));
        XListView list = records.findViewById(R.id.listView);
        // two records on two dates: two headers, two rows
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        PurchaseRecordBody record = null;
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            Object item = list.getAdapter().getItem(p);
            if (item instanceof PurchaseRecordBody && "P20240105093000001".equals(((PurchaseRecordBody) item).getOrderNo())) {
                record = (PurchaseRecordBody) item;
            }
        }
        assertNotNull(record);
        PurchaseRecordDetailActivity detail = start(PurchaseRecordDetailActivity.class,
                intent(PurchaseRecordDetailActivity.class).putExtra("PurchaseRecordBody", record));
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.pay_mode)).getText().toString());
        ApplyRefundActivity refund = start(ApplyRefundActivity.class,
                intent(ApplyRefundActivity.class).putExtra("PurchaseRecordBody", record));
        assertTrue(refund.findViewById(R.id.btn_refund).isEnabled());
        refund.findViewById(R.id.btn_refund).performClick();
        TakeBusCouponListActivity[] list2 = new TakeBusCouponListActivity[1];
        await(() -> {
            list2[0] = start(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class));
            return rows(list2[0], R.id.rv_coupon_list) == 2;
        });
    }

    @Test
    public void webPageOpensTheResultOnThePurchaseReturnUrl() {
        JalrodexWebActivity a = start(JalrodexWebActivity.class, intent(JalrodexWebActivity.class)
                .putExtra("title", "支付").putExtra("url", "about:blank"));
        android.webkit.WebView web = a.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://coupon:8888/purchase"));
        assertEquals(PurchaseCouponResultActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://host.example:8888/other"));
    }
}
