/*
 * Drives the gold-card screens reached from the gold-code page of the take-bus screen, using
 * Robolectric against a StubServer that each test starts fresh, with the cached singletons dropped
 * and USER logged in. Robolectric records started screens instead of launching them, so a test
 * takes each intent with startedForResult, builds the next activity from it by hand, and passes
 * results back with receiveResult. Payment and withholding are settled on the BelriFenBackend
 * (markPaid, completeSign) rather than in the app, and their effect is then read back through
 * accountBalance or a screen reload. The account starts at 23.50, so a 10.00 recharge shows as
 * 33.50.
 */
package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belrifen.lib.AccountCode;
import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.AccountInfoBody;
import com.fenvolin.stubserver.BelriFenBackend;
import com.fenvolin.stubserver.StubServer;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.publicmodule.ScreenTouch;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.WheelPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The gold-card screens the gold-code page opens, against the belrifen stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BelriFenGoldCardTest {

    /**
     * Used as the login account id and the user id in setUp, and as the key for the backend's
     * unpaid recharges, signing and account queries, so all of these must share this one value.
     */
    static final String USER = "u1001";

    /**
     * Started in setUp and stopped in tearDown; the transaction test also stops it midway so that
     * the next load fails.
     */
    StubServer server;
    /**
     * Lets tests settle orders and signing outside the app and count the unpaid recharges the app
     * has created.
     */
    BelriFenBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before login and before any activity is built, because start() clears the
        // singleton instances so that nothing keeps pointing at an earlier test's server.
        server = TakeBusTestSupport.start();
        backend = server.backend(BelriFenBackend.class);
        app = RuntimeEnvironment.getApplication();
        // Fills UserManager the way a real login would, so screens and backend queries see this
        // user as logged in.
        TakeBusTestSupport.login(USER, "13800000001", USER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // TakeBusTestSupport.await idles the main looper every 20 ms for up to 40 s and fails with
        // "no answer" if the condition never holds.
        TakeBusTestSupport.await(condition);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started (the started lists are shared by all activities, so both are taken). */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> type) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The wait only peeks, so the entry stays queued. The matching entry on the plain started
        // list is then taken too; otherwise a later call could pick up this stale intent. The
        // class check makes the test fail at once if the wrong screen opened.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    static Intent started(Activity activity, Class<?> type) throws Exception {
        return startedForResult(activity, type).intent;
    }

    /** Touches the name of a pay channel in the recharge list. */
    static void choosePayWay(BelriFenRechargeActivity activity, String channelId) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_pay_way);
        // The row index follows the order of payWays, so any row whose channel id matches gets
        // clicked. With an unknown id nothing is clicked and the default channel stays selected.
        for (int i = 0; i < activity.payWays.size(); i++) {
            if (activity.payWays.get(i).getChannelId().equals(channelId)) {
                WalletTestBase.clickItem(list, i, R.id.channel_name);
            }
        }
    }

    /** The take-bus screen with only the gold-code page, once it shows the account's balance. */
    TakeBusNewActivity goldPage() throws Exception {
        // This is written before the activity is built, so the screen finds a single card, the
        // gold card, at index 0.
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"goldCard\",\"cardIndex\":0}]}");
        TakeBusNewActivity page = Robolectric.buildActivity(TakeBusNewActivity.class,
                new Intent(app, TakeBusNewActivity.class).putExtra("cardType", "goldCard")).setup().get();
        // Waiting on the balance text makes sure the account query has answered before the test
        // taps anything. 23.50 is the backend's starting balance.
        waitFor(() -> "23.50".equals(text(page, R.id.tv_card_detail)));
        return page;
    }

    /** A tab's label on the gold-code page, scrolled onto the screen as a finger would. */
    static View tab(TakeBusNewActivity page, int id) {
        // Idling first runs the pending layout, which gives the label a width and height. Without
        // it the rectangle would be empty and nothing would scroll.
        shadowOf(Looper.getMainLooper()).idle();
        View label = page.findViewById(id);
        label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
        return label;
    }

    BelriFenRechargeActivity openRecharge() throws Exception {
        BelriFenRechargeActivity recharge = Robolectric.buildActivity(BelriFenRechargeActivity.class).setup().get();
        // payWays stays null until the channel list arrives from the server, so tests must not
        // touch the list before this returns.
        waitFor(() -> recharge.payWays != null);
        return recharge;
    }

    String accountBalance() throws Exception {
        // A one-element array lets the anonymous listener hand its answer back to this method,
        // which polls it through waitFor.
        final Object[] answer = new Object[1];
        AccountCode.getInstance(app).getAccountInfo(USER, "orgCode", new OnAccountCodeListener() {
            @Override
            public void onFail(String code, String msg) {
                // The failure code is stored as well, so the wait ends either way. The caller's
                // balance assertion then fails and shows that code.
                answer[0] = code;
            }

            @Override
            public void onSuccess(String code, String msg, Object data) {
                answer[0] = ((AccountInfoBody) data).getBalance();
            }
        });
        waitFor(() -> answer[0] != null);
        return (String) answer[0];
    }

    /** The account's failed ride is unpaid: the issuer sign answers 30052 and the page asks to pay it first. */
    @Test
    public void goldCodeAsksToPayAnUnpaidRideFirst() throws Exception {
        TakeBusNewActivity page = goldPage();
        waitFor(() -> "交易存在欠费情况".equals(text(page, R.id.tv_err_msg)));
        assertEquals("去支付", text(page, R.id.btn_retry));
        // the page's retry is its button alone: nothing offers 刷新, which it never handles
        assertFalse(page.findViewById(R.id.tv_refresh_card).isShown());
    }

    @Test
    public void balanceFromTheGoldCodePageAndItsDetailsList() throws Exception {
        TakeBusNewActivity page = goldPage();
        // The balance tab records a start of BelriFenBalanceActivity, which the test then builds
        // from that intent.
        ScreenTouch.tap(tab(page, R.id.tv_tab2));
        BelriFenBalanceActivity balance = Robolectric.buildActivity(BelriFenBalanceActivity.class,
                started(page, BelriFenBalanceActivity.class)).setup().get();
        assertEquals("23.50", text(balance, R.id.tv_balance));
        // 提现 is hidden with its row
        assertFalse(((ViewGroup) balance.findViewById(R.id.ll_with_draw)).getChildAt(0).isShown());
        // The title's right-hand text opens the list of balance details.
        balance.findViewById(R.id.titleRightText).performClick();

        ActivityController<BelriFenBalanceListActivity> listScreen = Robolectric.buildActivity(
                BelriFenBalanceListActivity.class, started(balance, BelriFenBalanceListActivity.class)).setup();
        BelriFenBalanceListActivity list = listScreen.get();
        waitFor(() -> list.balanceList.size() == 2);
        // Row 0 of the adapter is the newest entry, so its amount and time are the latest credit.
        View newest = list.adapter.getView(0, null, list.listView);
        assertEquals("+10.00", ((TextView) newest.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2024-04-30 10:05:00", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(list.waitingDialog.isShowing());
        // coming back loads the first page again in place of the rows shown, and closes its dialog
        listScreen.pause().resume();
        // The test waits on the dialog rather than on the size, because the size is 2 both before
        // and after. Appending instead of replacing would give 4, which the next line rules out.
        waitFor(() -> !list.waitingDialog.isShowing());
        assertEquals(2, list.balanceList.size());
    }

    @Test
    public void alipayRechargeFromTheBalanceScreenCreditsTheBalanceAndClosesBoth() throws Exception {
        TakeBusNewActivity page = goldPage();
        ScreenTouch.tap(tab(page, R.id.tv_tab2));
        BelriFenBalanceActivity balance = Robolectric.buildActivity(BelriFenBalanceActivity.class,
                started(page, BelriFenBalanceActivity.class)).setup().get();
        // The first child of the recharge row is the button a user taps.
        ScreenTouch.tap(((ViewGroup) balance.findViewById(R.id.ll_recharge)).getChildAt(0));
        ShadowActivity.IntentForResult toRecharge = startedForResult(balance, BelriFenRechargeActivity.class);
        BelriFenRechargeActivity recharge = Robolectric.buildActivity(BelriFenRechargeActivity.class,
                toRecharge.intent).setup().get();
        waitFor(() -> recharge.payWays != null);
        // The preselected channel, id "1", is the one this test pays with, so no choice is made.
        assertEquals("1", recharge.payWays.get(recharge.payWayAdapter.getSelectedPosition()).getChannelId());

        // Alipay answers paid (the test's own call); the gateway learns it outside the app
        PayTask.setNextResult("9000");
        // The tap places the order. With PayTask answering paid, the screen opens the result
        // screen carrying the recharge value.
        recharge.findViewById(R.id.start).performClick();
        ShadowActivity shadow = shadowOf(recharge);
        ShadowActivity.IntentForResult toResult = startedForResult(recharge, RechargeResultActivity.class);
        assertEquals("10.00", toResult.intent.getStringExtra("rechargeValue"));
        // Only markPaid credits the account: 23.50 + 10.00 = 33.50. The balance is read from the
        // account query, not from any screen.
        assertTrue(backend.markPaid(backend.unpaidRecharges(USER).get(0)));
        assertEquals("33.50", accountBalance());

        // the result screen left by the back key hands back OK as its 完成 does
        RechargeResultActivity result = Robolectric.buildActivity(RechargeResultActivity.class, toResult.intent).setup().get();
        result.onBackPressed();
        // Results do not travel between these hand-built activities on their own. The result
        // screen's code is passed to the recharge screen here, and the recharge screen's code to
        // the balance screen below.
        shadow.receiveResult(toResult.intent, shadowOf(result).getResultCode(), null);
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(balance).receiveResult(toRecharge.intent, shadow.getResultCode(), null);
        assertTrue(balance.isFinishing());
    }

    @Test
    public void wechatH5RechargeOpensThePayPageOfAnOrderInFen() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package under WeChat's package name is registered with the shadow package manager
        // before the screen is built, so the app finds it installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        BelriFenRechargeActivity recharge = openRecharge();
        choosePayWay(recharge, "6");
        recharge.findViewById(R.id.start).performClick();

        Intent web = started(recharge, JalrodexWebActivity.class);
        String orderNo = backend.unpaidRecharges(USER).get(0);
        // The page URL ends with the number of the order this tap created, which is the one unpaid
        // recharge.
        assertTrue(web.getStringExtra("wechat_pay_h5_url").endsWith("orderNo=" + orderNo));
        assertTrue(backend.markPaid(orderNo));
        assertEquals("33.50", accountBalance());
    }

    @Test
    public void cmbRechargePostsThePayPageAndTheReturnOpensTheResult() throws Exception {
        ActivityController<BelriFenRechargeActivity> controller =
                Robolectric.buildActivity(BelriFenRechargeActivity.class).setup();
        BelriFenRechargeActivity recharge = controller.get();
        waitFor(() -> recharge.payWays != null);
        choosePayWay(recharge, "2");
        recharge.findViewById(R.id.start).performClick();

        Intent web = started(recharge, JalrodexWebActivity.class);
        // The web screen gets a form to POST. Its amount "1000" is the 10.00 recharge in fen.
        String form = new String(web.getByteArrayExtra("zhaohang_postdata"));
        assertTrue(form, form.startsWith("jsonRequestData=") && form.contains("\"amount\":\"1000\"")
                && form.contains("http://golden:8888/recharge"));
        assertNotNull(web.getStringExtra("zhaohang_payurl"));
        assertTrue(backend.markPaid(backend.unpaidRecharges(USER).get(0)));

        // The bank page's return marker brings this screen back
        controller.newIntent(new Intent(app, BelriFenRechargeActivity.class));
        // newIntent on the running screen stands in for the bank page returning, and the screen
        // must then open the result screen.
        startedForResult(recharge, RechargeResultActivity.class);
        assertEquals("33.50", accountBalance());
    }

    @Test
    public void unpaidRechargeLeavesTheBalanceAndOpensNoResult() throws Exception {
        BelriFenRechargeActivity recharge = openRecharge();
        // The order placed by this tap stays on the backend as the one unpaid recharge. No result
        // screen is started and the balance stays 23.50.
        recharge.findViewById(R.id.start).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(recharge).getNextStartedActivityForResult());
        assertEquals(1, backend.unpaidRecharges(USER).size());
        assertEquals("23.50", accountBalance());
    }

    @Test
    public void transactionsOfAllDaysThenOfAPickedDayWithStatus() throws Exception {
        BelriFenTransactionListActivity list = Robolectric.buildActivity(BelriFenTransactionListActivity.class).setup().get();
        // For all days, items mixes day strings with rides: index 0 is 2024-05-02 and index 2 is
        // 2024-05-01. The five entries are therefore two days and three rides.
        waitFor(() -> list.items.size() == 5);
        assertEquals("2024-05-02", list.items.get(0));
        assertEquals("2024-05-01", list.items.get(2));
        // A load-more asks for page 2, which is empty
        TransactionListRefreshListener pull = new TransactionListRefreshListener(list);
        // The dialog is shown by hand so that its closing marks the arrival of the load-more
        // answer; onLoadMore alone gives nothing to wait on.
        list.waitingDialog.show();
        pull.onLoadMore();
        waitFor(() -> !list.waitingDialog.isShowing());

        // The calendar icon opens the date filter; 2024年5月1日 is picked, from its first page
        list.findViewById(com.zt.publicmodule.R.id.titleSave).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((WheelPicker) picker.findViewById(com.zt.publicmodule.R.id.wheel_picker)).setSelectedItemPosition(2024 - 2018);
        ((WheelPicker) picker.findViewById(com.zt.publicmodule.R.id.wheel_picker2)).setSelectedItemPosition(4);
        ((WheelPicker) picker.findViewById(com.zt.publicmodule.R.id.wheel_picker3)).setSelectedItemPosition(0);
        // The wheels were set by position. Years start at 2018, so 2024 - 2018 = 6; month position
        // 4 is May and day position 0 is the 1st, which gives selectedDate 2024-05-01.
        picker.findViewById(com.zt.publicmodule.R.id.sure).performClick();
        // The picked day loads from page 1: one day entry and two rides.
        waitFor(() -> list.items.size() == 3);
        assertEquals("2024-05-01", list.selectedDate);

        // Idling lays out the ListView so that getChildAt finds its row views.
        shadowOf(Looper.getMainLooper()).idle();
        // Child positions count the ListView's header views first. The +1 then steps past the day
        // entry to the ride row checked below.
        View failed = list.listView.getChildAt(list.listView.getHeaderViewsCount() + 1);
        assertEquals("支付失败", ((TextView) failed.findViewById(R.id.pay_result)).getText().toString());
        ScreenTouch.tap(failed.findViewById(R.id.pay_result));
        Intent detail = started(list, BelriFenTransactionDetailActivity.class);
        assertEquals("T2024050118300002", detail.getStringExtra("tran_no"));
        assertEquals("支付失败", detail.getStringExtra("tran_status"));

        // A load-more that fails on the network leaves page 2 to be asked for again
        server.stop();
        pull.onLoadMore();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取乘车记录失败"));
        // The failed page 2 is not counted, so page stays 1 and the next load-more asks for page 2
        // again.
        assertEquals(1, list.page);
    }

    Intent failedRide() {
        // These are the extras a transaction list would pass for a failed ride, so the detail
        // screen can be built without the list.
        return new Intent(app, BelriFenTransactionDetailActivity.class)
                .putExtra("tran_amount", "2.00").putExtra("tran_no", "T2024050118300002")
                .putExtra("tran_status", "支付失败").putExtra("tran_time", "2024-05-01 18:30:00")
                .putExtra("pay_mode", "6");
    }

    @Test
    public void repayByCmbPostsTheBankPageThatReturnsToTheDetail() throws Exception {
        BelriFenTransactionDetailActivity detail = Robolectric.buildActivity(BelriFenTransactionDetailActivity.class,
                failedRide()).setup().get();
        detail.findViewById(R.id.re_pay).performClick();
        // payAgainDialog is made on the tap, so the wait checks for null before asking whether it
        // is showing.
        waitFor(() -> detail.payAgainDialog != null && detail.payAgainDialog.isShowing());
        // Item 1 of the dialog's channel list is the bank channel whose form the test checks
        // below.
        WalletTestBase.clickItem((RecyclerView) detail.payAgainDialog.findViewById(R.id.rv_pay_again_way), 1, R.id.channel_name);
        detail.payAgainDialog.findViewById(R.id.confirm).performClick();

        Intent web = started(detail, JalrodexWebActivity.class);
        String form = new String(web.getByteArrayExtra("zhaohang_postdata"));
        assertTrue(form, form.contains("T2024050118300002") && form.contains("http://golden:8888/repay"));
    }

    @Test
    public void payModeSwitchesToBankOnceWithholdingIsSigned() throws Exception {
        TakeBusNewActivity page = goldPage();
        // The fourth tab opens the pay-mode screen.
        ScreenTouch.tap(tab(page, R.id.tv_tab4));
        ActivityController<BelriFenPayModeActivity> controller = Robolectric.buildActivity(BelriFenPayModeActivity.class,
                started(page, BelriFenPayModeActivity.class)).setup();
        BelriFenPayModeActivity mode = controller.get();
        waitFor(() -> "使用中".equals(text(mode, R.id.tv_trip_pay)));
        assertEquals("未开通", text(mode, R.id.tv_bank_pay));
        // each mode's row carries its name and status, so a tap reaches it
        assertEquals(mode.getString(R.string.gold_mode_bank), ((TextView) ((ViewGroup) mode.findViewById(R.id.ll_bank_pay)).getChildAt(0)).getText().toString());

        // Not signed yet: the bank row points to the withholding screen
        mode.findViewById(R.id.ll_bank_pay).performClick();
        // An unsigned bank row shows tipsDialog and not modeDialog. Its OK leads to the
        // withholding screen.
        assertTrue(mode.tipsDialog.isShowing());
        mode.tipsDialog.findViewById(R.id.tv_ok).performClick();
        BelriFenPayAgentActivity agent = Robolectric.buildActivity(BelriFenPayAgentActivity.class,
                started(mode, BelriFenPayAgentActivity.class)).setup().get();
        waitFor(() -> "未开通".equals(text(agent, R.id.tv_bank_pay)));
        agent.findViewById(R.id.ll_bank_pay).performClick();
        started(agent, JalrodexWebActivity.class);
        // The signing is finished on the backend, as the bank page would finish it.
        assertTrue(backend.completeSign(USER));

        // pause then resume makes the mode screen load the signing state again, now signed.
        controller.pause().resume();
        waitFor(() -> "已开通".equals(text(mode, R.id.tv_bank_pay)));
        mode.findViewById(R.id.ll_bank_pay).performClick();
        assertTrue(mode.modeDialog.isShowing());
        mode.modeDialog.findViewById(R.id.open).performClick();
        waitFor(() -> "使用中".equals(text(mode, R.id.tv_bank_pay)));
        assertEquals("已开通", text(mode, R.id.tv_trip_pay));
        // The switch is also stored in UserManager as pay conf "6".
        assertEquals("6", UserManager.getInstance().getPayConf());
    }

    @Test
    public void withholdingSignThenUnsign() throws Exception {
        ActivityController<BelriFenPayAgentActivity> controller = Robolectric.buildActivity(BelriFenPayAgentActivity.class).setup();
        BelriFenPayAgentActivity agent = controller.get();
        waitFor(() -> "未开通".equals(text(agent, R.id.tv_bank_pay)));

        // Not signed: the row opens the bank's sign page, no dialog
        agent.findViewById(R.id.ll_bank_pay).performClick();
        Intent web = started(agent, JalrodexWebActivity.class);
        assertTrue(new String(web.getByteArrayExtra("zhaohang_postdata")).contains("http://golden:8888/pay_agent"));
        // The dialog exists, but for an unsigned account the row opens the bank page without
        // showing it.
        assertFalse(agent.payAgentDialog.isShowing());
        assertTrue(backend.completeSign(USER));
        controller.pause().resume();
        waitFor(() -> "已开通".equals(text(agent, R.id.tv_bank_pay)));

        // Signed: the row asks first, and only the dialog's button unsigns
        agent.findViewById(R.id.ll_bank_pay).performClick();
        assertTrue(agent.payAgentDialog.isShowing());
        // Only this button unsigns. The toast and the 未开通 label confirm it.
        agent.payAgentDialog.findViewById(R.id.open).performClick();
        waitFor(() -> "未开通".equals(text(agent, R.id.tv_bank_pay)));
        assertEquals("已关闭免密支付", ShadowToast.getTextOfLatestToast());
        // A further reload after unsigning must close its waiting dialog and keep 未开通.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !agent.waitingDialog.isShowing());
        assertEquals("未开通", text(agent, R.id.tv_bank_pay));
    }
}
