/*
 * Exercises the coupon screens against the test server: the valid, invalid and merchant coupon
 * lists, the card pack, a coupon's detail with its ride QR code, the coupon tab fragment with its
 * login gate, and the web host's handling of the purchase return URL. Each test builds a screen,
 * uses await until its rows or image have arrived, and then checks the rows or the intent that the
 * next tap recorded. One test stops the server to check that a failed load-more leaves the page
 * counters and the loaded rows as they were.
 */
package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.coupon.activity.PurchaseCouponResultActivity;
import com.zt.publicmodule.ScreenTouch;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Coupon tab, card pack, coupon lists, coupon detail and the web host against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponListsTest extends CouponTestBase {

    @Test
    public void validAndInvalidListsSplitTheCouponsAndAnUsedUpOneOpensAsUsedUp() throws Exception {
        TakeBusCouponListActivity valid = Robolectric.buildActivity(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class)).setup().get();
        // Three valid coupons are listed. 使用规则 is checked both as a label and as a link that opens
        // a page with that title.
        await(() -> rows(valid, R.id.rv_coupon_list) == 3);
        TextView rule = valid.findViewById(R.id.common_coupon_usge_rule);
        assertEquals("使用规则", rule.getText().toString());
        ScreenTouch.tap(rule); // 使用规则 opens its page
        assertEquals("使用规则", next(valid).getStringExtra("title"));
        InvaildCouponListActivity invalid = create(InvaildCouponListActivity.class,
                intent(InvaildCouponListActivity.class).putExtra("couponType", 1));
        await(() -> rows(invalid, R.id.rv_coupon_list) == 2);
        // G1004 expired with coupons left (status 0), G1005 used up (status 11)
        clickRow(invalid.findViewById(R.id.rv_coupon_list), 1, 0);
        // The clicked row's status, 11, is passed on to the detail, so the detail opens as used
        // up.
        assertEquals(11, next(invalid).getIntExtra("status", -1));
        CommericalCouponListActivity merchants = create(CommericalCouponListActivity.class, intent(CommericalCouponListActivity.class));
        await(() -> rows(merchants, R.id.rv_coupon_list) == 1);
        InvaildCouponListActivity expired = create(InvaildCouponListActivity.class,
                intent(InvaildCouponListActivity.class).putExtra("couponType", 2));
        await(() -> rows(expired, R.id.rv_coupon_list) == 1);
    }

    /** A load-more that fails on the network leaves its page to be asked for again. */
    @Test
    public void merchantCouponsAndBillsAskAgainForAPageThatFailed() throws Exception {
        CommericalCouponListActivity merchants = create(CommericalCouponListActivity.class, intent(CommericalCouponListActivity.class));
        await(() -> rows(merchants, R.id.rv_coupon_list) == 1);
        CheckListActivity bills = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        // The bills are loaded before the server stops, so their count is known.
        await(() -> bills.orders.size() == 3);
        server.stop();
        new CommericalCouponRefreshListener(merchants).onLoadMore(merchants.findViewById(R.id.smartRefreshLayout));
        await(() -> !merchants.waitingDialog.isShowing());
        // With the server stopped, the load fails, the waiting dialog closes and page is not
        // advanced.
        assertEquals(1, merchants.page);
        // The dialog is shown by hand so that its closing marks the failed answer.
        bills.waitingDialog.show();
        new CheckListPullListener(bills).onLoadMore();
        await(() -> !bills.waitingDialog.isShowing());
        assertEquals(1, bills.pageNo);
        // The failed page neither adds rows nor clears the three already loaded.
        assertEquals(3, bills.orders.size());
    }

    @Test
    public void cardPackShowsCardsCouponsAndMerchants() throws Exception {
        AdResultCache.setRealNamed(true);
        JalrodexCardPackActivity a = create(JalrodexCardPackActivity.class, intent(JalrodexCardPackActivity.class));
        // 2 cards, coupon header, 3 coupons, purchase row, merchant header, 1 merchant
        await(() -> rows(a, R.id.rv_card_pack) == 9);
        // Row 3 is the first coupon: the two cards take rows 0 and 1 and the coupon header takes
        // row 2. Its groupId, G1001, goes to the next screen.
        clickRow(a.findViewById(R.id.rv_card_pack), 3, 0);
        assertEquals("G1001", next(a).getStringExtra("groupId"));
    }

    @Test
    public void couponDetailShowsTheGroupAndItsRideQrCode() throws Exception {
        JalrodexCouponDetaiActivity a = create(JalrodexCouponDetaiActivity.class,
                intent(JalrodexCouponDetaiActivity.class).putExtra("groupId", "G1002").putExtra("status", 12));
        // couponDetail stays null until the detail has arrived.
        await(() -> a.couponDetail != null);
        assertEquals("G1002-1", a.couponDetail.getCouponId());
        // The discount as the app prints it: 8 (of 10) is "8.0折"
        assertEquals("8.0折", ((android.widget.TextView) a.findViewById(R.id.tv_status_coupon_value)).getText().toString());
        // loaded: the waiting dialog is closed
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        // This asks for the coupon's ride code. The image is filled once the answer comes back.
        a.submitCoupon();
        ImageView qr = a.findViewById(R.id.iv_qrcode);
        await(() -> qr.getDrawable() != null);
    }

    @Test
    public void couponTabShowsOnePagePerCouponGroupAndTheFirstOnesRideCode() throws Exception {
        // Logged out before the fragment is added, so the tab starts on its no-login layout.
        UserManager.getInstance().setLoggedIn(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JalrodexCouponFragment tab = new JalrodexCouponFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // logged out: 登录 opens the pay login gate; back from the login the tab loads
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_no_login).getVisibility());
        tab.getView().findViewById(R.id.login).performClick();
        Intent gate = shadowOf(host).getNextStartedActivityForResult().intent;
        // The gate is the pay login set in TakeBusTestSupport.start, started for a result.
        assertEquals(PayLoginActivity.class.getName(), gate.getComponent().getClassName());
        UserManager.getInstance().setLoggedIn(true);
        // Even a cancelled result makes the tab load, because the user is logged in by then.
        shadowOf(host).receiveResult(gate, Activity.RESULT_CANCELED, null);
        android.support.v4.view.ViewPager pager = tab.getView().findViewById(R.id.vp_coupon_list);
        // One pager page per coupon group gives 3 pages.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // the first coupon's ride code: account state, then the coupon's QR code
        ImageView qr = tab.getView().findViewById(R.id.iv_qrcode);
        await(() -> qr.getDrawable() != null);

        // 乘车卡: the self card's face shows the account the tab stored
        tab.getView().findViewById(R.id.tv_take_bus_card).performClick();
        // The config is saved after the tap but before the card screen is built, so that screen
        // shows only the self card, at index 0.
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"selfCard\",\"cardIndex\":0}]}");
        TakeBusNewActivity card = Robolectric.buildActivity(TakeBusNewActivity.class, next(host)).setup().get();
        View face = ((Fragment) card.pages.get(0)).getView();
        TakeBusTestSupport.await(() -> "卡号：3100000000001001".equals(((TextView) face.findViewById(R.id.tv_card_no)).getText().toString()));
        // The balance, 25.50, comes from the same stored account as the card number.
        assertEquals("25.50", ((TextView) face.findViewById(R.id.tv_card_detail)).getText().toString());
        assertEquals(app.getString(R.string.take_bus_mode_store), ((TextView) face.findViewById(R.id.tv_pay_mode)).getText().toString());
    }

    @Test
    public void webPageOpensTheResultOnThePurchaseReturnUrl() {
        // The static icon URL is set before the page opens, so the result intent can carry it.
        com.zt.paymodule.common.PayRequestCodes.purchaseIconUrl = "http://x/img/t01a.png";
        JalrodexWebActivity a = Robolectric.buildActivity(JalrodexWebActivity.class, intent(JalrodexWebActivity.class)
                .putExtra("title", "支付").putExtra("url", "about:blank")).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // false lets the WebView load a URL that is not the purchase return. true means the return
        // URL was caught, which starts the result screen and finishes the page.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://host.example:8888/purchase"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://coupon:8888/purchase"));
        android.content.Intent result = next(a);
        assertEquals(PurchaseCouponResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://x/img/t01a.png", result.getStringExtra("iconUrlToPurchase"));
        assertTrue(a.isFinishing());
    }
}
