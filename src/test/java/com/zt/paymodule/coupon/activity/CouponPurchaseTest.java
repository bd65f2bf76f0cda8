/*
 * Robolectric tests of coupon buying, built on CouponTestBase, which supplies the server, the app,
 * create, intent, next, a01 and awaitValidGroups used here. One path runs from the purchase centre
 * list through a package's detail and the order screen to the result page; another runs from the
 * purchase records through a record's detail and after-sale help to a refund. The marketing
 * backend's unpaidOrders and markPaid settle an order on the server side, while
 * PayTask.setNextResult sets what the Alipay SDK answers. awaitValidGroups(n) is the check that
 * coupons were added or removed, the count moving 3, 4 after a paid order and 2 after a refund.
 */
package com.zt.paymodule.coupon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.stubserver.MarketingBackend;
import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.CouponTestBase;
import com.zt.paymodule.activity.WalletTestBase;
import com.zt.paymodule.net.PayConstants;
import com.zt.publicmodule.ScreenTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Purchase centre, package detail, order and pay, records and refund against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponPurchaseTest extends CouponTestBase {

    @Test
    public void centrePagesReplaceOnRefreshAndStopAtTheEnd() throws Exception {
        // The first page of the centre holds three packages.
        PurchaseCenterActivity a = create(PurchaseCenterActivity.class, intent(PurchaseCenterActivity.class));
        await(() -> a.adapter.getItemCount() == 3);
        // Asking for page 2 brings nothing more: a toast, and the three items stay instead of
        // being cleared.
        a.pageIndex++;
        a.loadData();
        await(() -> "没有更多优惠劵啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, a.adapter.getItemCount());
        // Going back to page 1 replaces the list rather than appending, so the count stays 3, not
        // 6.
        a.pageIndex = 1;
        a.loadData();
        // The count is already 3 before this reload answers, so the sleep gives the answer time to
        // arrive; without it the await could pass on the old items.
        Thread.sleep(300);
        await(() -> a.adapter.getItemCount() == 3);
    }

    @Test
    public void packageDetailShowsTheTemplateAndBuysOnlyWithTheProtocolTicked() throws Exception {
        // a touch on the centre's first package (A01) opens its detail
        PurchaseCenterActivity centre = Robolectric.buildActivity(PurchaseCenterActivity.class, intent(PurchaseCenterActivity.class)).setup().get();
        await(() -> centre.adapter.getItemCount() == 3);
        // The touch lands on the row's money label, which opens the first package's detail.
        WalletTestBase.clickItem(centre.findViewById(R.id.fg_rc_pc), 0, R.id.tv_item_coupon_money);
        PurchaseCenterDetailActivity a = Robolectric.buildActivity(PurchaseCenterDetailActivity.class, next(centre)).setup().get();
        await(() -> a.buyButton.isEnabled() && a.templateId != null);
        assertTrue(((TextView) a.findViewById(R.id.tv_coupon_time)).getText().toString().contains("\n"));
        // Without the protocol ticked, buying starts nothing.
        a.buyButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        CheckBox agree = a.findViewById(R.id.fm_coupon_ck);
        assertEquals("我已阅读并同意", agree.getText().toString());
        ScreenTouch.tap(agree);
        assertTrue(agree.isChecked());
        TextView protocol = a.findViewById(R.id.coupon_protocol);
        assertEquals("购买协议", protocol.getText().toString());
        ScreenTouch.tap(protocol);
        // getNextStartedActivity takes the protocol page's intent off the queue, so the next read
        // after buying returns the order screen's intent.
        assertEquals("购买协议", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        a.buyButton.performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals("I011", buy.getStringExtra("iconIdToPurchase"));
        assertTrue(buy.getStringExtra("iconUrlToPurchase").endsWith("/img/t01a.png"));
    }

    @Test
    public void orderPaysByTheChosenChannelAndOnlyAPaidOrderAddsTheCoupons() throws Exception {
        MarketingBackend marketing = server.backend(MarketingBackend.class);
        PurchaseCenterBuyActivity a = Robolectric.buildActivity(PurchaseCenterBuyActivity.class, intent(PurchaseCenterBuyActivity.class)
                .putExtra("activityDetailBody", a01()).putExtra("iconIdToPurchase", "I011")
                .putExtra("iconUrlToPurchase", "http://x/img/t01a.png")).setup().get();
        // The order screen is ready once channel "1" is selected by default; its subtotal is
        // 15.00.
        await(() -> "1".equals(a.payChannelId));
        assertEquals(a.getString(R.string.symbol_yuan) + " 15.00", ((TextView) a.findViewById(R.id.tv_xiaoji)).getText().toString());
        // channel 2 (Alipay) is 0.5 cheaper
        WalletTestBase.clickItem(a.findViewById(R.id.rlv_pay_mode), 1, R.id.channel_name);
        // The subtotal drops from 15.00 to 14.50 with the second channel selected.
        assertEquals(a.getString(R.string.symbol_yuan) + " 14.50", ((TextView) a.findViewById(R.id.tv_xiaoji)).getText().toString());
        // the Alipay stand-in answers unpaid: the order waits, no result, no coupons
        a.findViewById(R.id.fm_coupon_bt).performClick();
        // The waiting dialog hidden and one unpaid order on the server mean the unpaid answer has
        // been handled.
        await(() -> marketing.unpaidOrders("u1001").size() == 1 && !a.waitingDialog.isShowing());
        Thread.sleep(300);
        // After the sleep, await(() -> true) idles the main looper once more so any late result
        // would have started its page before the check.
        await(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
        // An unpaid order adds nothing: the coupon groups stay at 3 until markPaid, which takes
        // them to 4.
        awaitValidGroups(3);
        // the test's own payment: the group arrives; a paid answer opens the result page
        assertTrue(marketing.markPaid(marketing.unpaidOrders("u1001").get(0)));
        awaitValidGroups(4);
        // The SDK now answers "9000" for the next payment, and that answer opens the result page.
        PayTask.setNextResult("9000");
        a.findViewById(R.id.fm_coupon_bt).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseCouponResultActivity.class.getName(), result.getComponent().getClassName());
        // The icon URL passes unchanged from the order screen to the result page.
        assertEquals("http://x/img/t01a.png", result.getStringExtra("iconUrlToPurchase"));
        PurchaseCouponResultActivity done = Robolectric.buildActivity(PurchaseCouponResultActivity.class, result).setup().get();
        TextView goOn = done.findViewById(R.id.tv_yes);
        assertEquals("继续购买", goOn.getText().toString());
        ScreenTouch.tap(goOn);
        assertEquals(PurchaseCenterActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyNotSignedByTheServerKeyIsRefused() throws Exception {
        // The server key is read from the app's manifest metadata, which the pay code reads too;
        // the finally block puts it back so later tests see it again.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        String serverKey = info.metaData.getString(PayConstants.publicKeyExtraName);
        // the channel key instead of the server key
        info.metaData.putString(PayConstants.publicKeyExtraName, "0490615FA0EDE24A407BC3EF3CDB86E6DBECCF9E074FC27BA09F718FD17C13026684D7693437FB9077E8346F5869A58E221EB91D0F0550141A8D04FD030CF8E750");
        try {
            PurchaseCenterBuyActivity a = Robolectric.buildActivity(PurchaseCenterBuyActivity.class, intent(PurchaseCenterBuyActivity.class)
                    .putExtra("activityDetailBody", a01()).putExtra("iconIdToPurchase", "I011")).setup().get();
            await(() -> "1".equals(a.payChannelId));
            PayTask.setNextResult("9000");
            WalletTestBase.clickItem(a.findViewById(R.id.rlv_pay_mode), 1, R.id.channel_name);
            a.findViewById(R.id.fm_coupon_bt).performClick();
            // A failed verification ends in a toast and no result page.
            await(() -> "返回数据验签失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            // Clearing the SDK's next result keeps "9000" from carrying over into other tests.
            PayTask.setNextResult(null);
            info.metaData.putString(PayConstants.publicKeyExtraName, serverKey);
        }
    }

    @Test
    public void recordsRepayDetailAndRefundThatRemovesTheCoupons() throws Exception {
        PurchaseRecordActivity records = Robolectric.buildActivity(PurchaseRecordActivity.class, intent(PurchaseRecordActivity.class)).setup().get();
        // Two records are loaded, each on its own day.
        await(() -> records.records.size() == 2);
        // two dates: a header (the day) and a row each
        assertEquals(4, records.listView.getAdapter().getCount() - records.listView.getHeaderViewsCount() - records.listView.getFooterViewsCount());
        // The first item after the header views is the first day's header, which is a date string.
        assertEquals("2024-01-05", records.listView.getAdapter().getItem(records.listView.getHeaderViewsCount()));
        // a repaid order shows as bought again: status code 1, which the rows label
        records.records.get(1).setPayStat("3");
        // Posting the repay event for the second record's order number moves its status from "3"
        // to "1".
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.zt.publicmodule.core.model.ClientEvent(
                "repay_take_bus_order_suc", records.records.get(1).getOrderNo()));
        assertEquals("1", records.records.get(1).getPayStat());
        PurchaseRecordBody record = records.records.get(0);
        assertEquals("P20240105093000001", record.getOrderNo());
        // a touch on its row (after the day's header) opens its detail
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lays the list out first; the child at header count plus one is the row under the
        // first day's header, the first record's row.
        ScreenTouch.tap(records.listView.getChildAt(records.listView.getHeaderViewsCount() + 1).findViewById(R.id.trans_type));
        PurchaseRecordDetailActivity detail = create(PurchaseRecordDetailActivity.class, next(records));
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.pay_mode)).getText().toString());
        assertEquals("支付成功", ((TextView) detail.findViewById(R.id.pay_stat_tx)).getText().toString());
        AftersaleHelpActivity help = create(AftersaleHelpActivity.class,
                intent(AftersaleHelpActivity.class).putExtra("PurchaseRecordBody", record));
        assertEquals("申请退款", ((TextView) ((ViewGroup) help.findViewById(R.id.ll_apply_for_refund)).getChildAt(0)).getText().toString());
        assertEquals("联系客服", ((TextView) ((ViewGroup) help.findViewById(R.id.ll_customer_service)).getChildAt(0)).getText().toString());
        help.findViewById(R.id.ll_apply_for_refund).performClick();
        // The refund screen gets the record through the help screen's intent, and its button is
        // enabled for this paid record.
        ApplyRefundActivity refund = create(ApplyRefundActivity.class, shadowOf(help).getNextStartedActivity());
        assertTrue(refund.findViewById(R.id.btn_refund).isEnabled());
        refund.findViewById(R.id.btn_refund).performClick();
        await(() -> shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The refund removes coupon groups down to 2 once its dialog shows.
        awaitValidGroups(2);
        PurchaseRecordActivity after = create(PurchaseRecordActivity.class, intent(PurchaseRecordActivity.class));
        // A freshly opened records screen shows the refunded first record with status "2".
        await(() -> after.records.size() == 2 && "2".equals(after.records.get(0).getPayStat()));
        assertNotNull(after);
    }
}
