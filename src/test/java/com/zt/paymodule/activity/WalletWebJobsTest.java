/*
 * Robolectric tests that drive the wallet screens against the stub server's backend and check both
 * what the screen shows and what the backend then holds. Each test logs a user in, builds an
 * activity, and uses await to idle the main looper until the server's answers land. It then clicks
 * list rows or dialog buttons and reads the intent the screen started. Where a bank page is
 * involved, that intent is replayed into JalrodexWebActivity and a return URL is fed to
 * JalrodexWebViewClient to close the round trip. Backend calls such as confirmSign and markPaid
 * settle the sign or payment on the server side, and controller.pause().resume() makes the screen
 * reload so the new state shows.
 */
package com.zt.paymodule.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ccb.ccbnetpay.platform.Platform;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.pay.PayReporter;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs whose screens reach the web host: recharge, withholding, balance, withdraw. */
public class WalletWebJobsTest extends WalletTestBase {

    /**
     * JUnit runs the base class's setUp before this method, so every test starts with fresh SDK
     * singletons, a cleared PayReporter instance and WeChat reported as not installed; a test that
     * wants WeChat turns it on itself.
     */
    @Before
    public void resetWeChat() throws Exception {
        java.lang.reflect.Field f = PayReporter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        WXAPIFactory.setWXAppInstalled(false);
    }

    /**
     * Signs channel "1" (the first row) for user u1002, checks the result page, then closes it
     * again from the same screen; the backend's agent flag is "0" before and after.
     */
    @Test
    public void withholdingOpensOnTheChannelPageAndCloses() throws Exception {
        login("u1002");
        // The package manager gets an activity that resolves an ACTION_VIEW on the alipays scheme;
        // without this entry no handler resolves for that intent here.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        ActivityController<PayWithNoPassActivity> controller = Robolectric.buildActivity(PayWithNoPassActivity.class).setup();
        PayWithNoPassActivity activity = controller.get();
        // The screen lists five channels once the server has answered, so positions 0 and 3 below
        // are stable.
        await(() -> activity.channelInfos.size() == 5);
        assertEquals("支付宝", activity.channelInfos.get(0).getChannelName());
        clickItem((RecyclerView) activity.findViewById(R.id.rv_payway_without_pass), 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Tapping an unsigned channel only opens its sign page; the flag stays "0" until the
        // backend confirms the sign.
        assertTrue(next(activity).getData().toString().contains("/sign/u1002/1"));
        assertEquals("0", backend.agentFlag("u1002", "1"));

        // With the sign confirmed, the result screen is opened directly through the return deep
        // link with status=NORMAL, which is what it shows success for.
        backend.confirmSign("u1002", "1");
        WithHoldResultActivity result = start(WithHoldResultActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("xl://openpaywithoutpass:8888/paywithoutpass?status=NORMAL")));
        assertEquals(result.getString(R.string.pay_no_pass_success), ((TextView) result.findViewById(R.id.tv)).getText().toString());

        // Pause and resume make the screen load the channels again; the await holds until row 0
        // reports agent flag "1".
        controller.pause().resume();
        await(() -> "1".equals(activity.channelInfos.get(0).getAgentFlg()));
        clickItem((RecyclerView) activity.findViewById(R.id.rv_payway_without_pass), 0);
        // On a signed channel the row opens a dialog instead of a page, and its open button
        // carries the close label; clicking it finishes the activity and the backend flag drops
        // back to "0".
        assertEquals("关闭免密支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.open)).getText().toString());
        clickInDialog(R.id.open);
        await(activity::isFinishing);
        assertEquals("0", backend.agentFlag("u1002", "1"));
    }

    /**
     * Same sign and close cycle for the channel at row 3, whose backend channel id is "4"; here
     * the sign page is a form post rather than a URI.
     */
    @Test
    public void cmbWithholdingSignsOnTheBankPageAndCloses() throws Exception {
        login("u1002");
        ActivityController<PayWithNoPassActivity> controller = Robolectric.buildActivity(PayWithNoPassActivity.class).setup();
        PayWithNoPassActivity activity = controller.get();
        await(() -> activity.channelInfos.size() == 5);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_payway_without_pass);
        assertEquals("招商银行", activity.channelInfos.get(3).getChannelName());
        clickItem(list, 3);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = next(activity);
        // The form body travels as bytes in the "zhaohang_postdata" extra; it must carry the
        // withholding return host so the bank page can come back.
        String form = new String(page.getByteArrayExtra("zhaohang_postdata"));
        assertTrue(form.startsWith("jsonRequestData=") && form.contains("openpaywithoutpass:8888"));

        // The bank page loads the return URL once signed; the web host opens the result.
        backend.confirmSign("u1002", "4");
        // The page intent is replayed into the web host; shouldOverrideUrlLoading returns true for
        // the return URL, meaning the host handles it itself and starts the result screen read by
        // next(web).
        JalrodexWebActivity web = start(JalrodexWebActivity.class, page);
        assertTrue(new JalrodexWebViewClient(web).shouldOverrideUrlLoading(null, "http://openpaywithoutpass:8888/paywithoutpass"));
        WithHoldResultActivity result = start(WithHoldResultActivity.class, next(web));
        assertEquals(result.getString(R.string.pay_no_pass_success), ((TextView) result.findViewById(R.id.tv)).getText().toString());

        // open, it comes first (the deduction order)
        controller.pause().resume();
        // After the reload the signed channel sits at row 0, so the close below acts on channel
        // "4", as the last check confirms.
        await(() -> "1".equals(activity.channelInfos.get(0).getAgentFlg()));
        clickItem(list, 0);
        clickInDialog(R.id.open);
        await(activity::isFinishing);
        assertEquals("0", backend.agentFlag("u1002", "4"));
    }

    /** Starts a recharge of the selected amount on the channel at the given list position. */
    private static RechargeActivity recharge(ActivityController<RechargeActivity> controller, int way) throws Exception {
        // Callers set the controller up and may call this more than once on it; each call selects
        // a row again and presses start. It returns once the click is made, so callers wait for
        // the effects themselves.
        RechargeActivity activity = controller.get();
        // Both the channel list and the account must have loaded; on a repeated call both already
        // hold and the wait ends after one idle.
        await(() -> activity.payWays.size() == 5 && activity.accountInfo != null);
        clickItem((RecyclerView) activity.findViewById(R.id.rv_pay_way), way);
        activity.startButton.performClick();
        return activity;
    }

    /** Waits for a new CCB pay sheet and picks its first way (CCB Long Pay). */
    private static Dialog payOnCcbSheet(Dialog previous) throws Exception {
        // A sheet left over from an earlier call may still be the latest dialog, so the caller
        // passes it in and only a different dialog holding the pay-again list counts; null accepts
        // the first sheet.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().findViewById(R.id.rv_pay_again_way) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The touch goes to the row's tv_pay_way label, not the whole row.
        clickItem((RecyclerView) sheet.findViewById(R.id.rv_pay_again_way), 0, R.id.tv_pay_way);
        // Idling again lets the pay result be handled before the caller checks toasts or started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * Four recharges in order, each leaving a pending order on the server: unpaid CCB (index 0),
     * WeChat (index 1), UnionPay (index 2), paid CCB (index 3). The balance stays 0 until the test
     * itself marks index 3 paid.
     */
    @Test
    public void rechargeIsCreditedOnlyOncePaid() throws Exception {
        login("u1002");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        // CCB: the signed order goes to the CCB pay sheet; CCB answers unpaid.
        RechargeActivity activity = recharge(controller, 1);
        Dialog sheet = payOnCcbSheet(null);
        // An unpaid answer ends in the failure toast and starts no result page.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        // WeChat and UnionPay get the server's order; nothing is paid.
        WXAPIFactory.setWXAppInstalled(true);
        recharge(controller, 4);
        await(() -> WXAPIFactory.lastSentReq() != null);
        // The prepay id sent through the WeChat API is the server's second pending order.
        assertEquals(backend.pendingOrders("u1002").get(1), WXAPIFactory.lastSentReq().prepayId);
        recharge(controller, 2);
        await(() -> backend.pendingOrders("u1002").size() == 3);
        // Three orders pending and nothing credited: creating an order does not move the balance.
        assertEquals(0, backend.balanceFen("u1002"));

        // CCB paid: the result page opens; the balance rises once the server has the payment.
        Platform.setNextResult(Collections.singletonMap("SUCCESS", "Y"));
        recharge(controller, 1);
        payOnCcbSheet(sheet);
        Intent result = next(activity);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page receives the default selected amount, 10.00.
        assertEquals("10.00", result.getStringExtra("rechargeValue"));
        // markPaid returns true for a known pending order; only after it and a reload does the
        // balance read 10.00.
        assertTrue(backend.markPaid(backend.pendingOrders("u1002").get(3)));
        controller.pause().resume();
        await(() -> "10.00".equals(activity.accountInfo.getBalance()));
    }

    /**
     * The recharge on row 0 goes out as a form post to the bank's pay URL, and the posted body
     * names the server's pending order.
     */
    @Test
    public void cmbRechargeReturnsThroughItsPageAndOpensTheResult() throws Exception {
        login("u1002");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = recharge(controller, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = next(activity);
        assertEquals("https://netpay.cmbchina.com/NetPayment/BaseHttp.dll?MB_EUserPay", page.getStringExtra("zhaohang_payurl"));
        String order = backend.pendingOrders("u1002").get(0);
        assertTrue(new String(page.getByteArrayExtra("zhaohang_postdata")).contains(order));

        // The order is paid before the page returns, so the reload after the return already sees
        // the credit.
        backend.markPaid(order);
        // The CMB page loads the return URL; the web host hands it back to the recharge screen.
        JalrodexWebActivity web = start(JalrodexWebActivity.class, page);
        assertTrue(new JalrodexWebViewClient(web).shouldOverrideUrlLoading(null, "http://recharge:8888/cmbpay"));
        // newIntent hands the web host's intent back to the existing recharge screen, which then
        // starts the result page.
        controller.newIntent(next(web));
        assertEquals(RechargeResultActivity.class.getName(), next(activity).getComponent().getClassName());
        controller.pause().resume();
        await(() -> "10.00".equals(activity.accountInfo.getBalance()));
    }

    /**
     * Checks the 500 cap: with 480.00 credited, a 50.00 recharge would make 530.00 and is refused
     * with a toast.
     */
    @Test
    public void rechargeKeepsTheBalanceAtMost500() throws Exception {
        login("u1002");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = controller.get();
        // Setting the amount field before the first recharge makes the order 480.00 without using
        // the amount grid.
        activity.rechargeAmount = "480.00";
        recharge(controller, 3);
        await(() -> backend.pendingOrders("u1002").size() == 1);
        // markPaid takes the order off the pending list, which is why the second order below is
        // again index 0 and the count again 1.
        backend.markPaid(backend.pendingOrders("u1002").get(0));
        controller.pause().resume();
        await(() -> "480.00".equals(activity.accountInfo.getBalance()));

        android.widget.GridView amounts = (android.widget.GridView) activity.findViewById(R.id.custombus_gridlist);
        // Grid position 3 selects 50.00, as the next assertion shows.
        amounts.performItemClick(null, 3, 3);
        assertEquals("50.00", activity.rechargeAmount);
        recharge(controller, 3);
        assertEquals("充值金额超过上限", ShadowToast.getTextOfLatestToast());
        // The amount at position 1 brings the balance to exactly 500.00 (480.00 + 20.00), which
        // the cap allows.
        amounts.performItemClick(null, 1, 1);
        recharge(controller, 3);
        await(() -> backend.pendingOrders("u1002").size() == 1);
        backend.markPaid(backend.pendingOrders("u1002").get(0));
        controller.pause().resume();
        await(() -> "500.00".equals(activity.accountInfo.getBalance()));
        // At the cap the start button is disabled.
        assertFalse(activity.startButton.isEnabled());
    }

    @Test
    public void balanceAndItsDetailList() throws Exception {
        // A new user whose balance page reads 25.50 with the unit suffix; the title's right text
        // opens the detail list.
        TakeBusTestSupport.loginNewUser(server, "13800000001");
        BalanceActivity balance = start(BalanceActivity.class, null);
        TextView value = (TextView) balance.findViewById(R.id.banlance_value);
        await(() -> "25.50元".equals(value.getText().toString()));
        balance.findViewById(R.id.titleRightText).performClick();
        Intent detail = next(balance);
        assertEquals(BalanceListActivity.class.getName(), detail.getComponent().getClassName());

        BalanceListActivity list = start(BalanceListActivity.class, detail);
        await(() -> list.records.size() == 2);
        // The list's adapter count includes header and footer views; subtracting both leaves the
        // two record rows.
        assertEquals(2, list.listView.getAdapter().getCount() - list.listView.getHeaderViewsCount() - list.listView.getFooterViewsCount());
        assertEquals("30.00", list.records.get(0).getTranAmtYuan());
    }

    /**
     * The user first has to be credited 10.00 before there is anything to withdraw; then one
     * application, a refused second one, and a cancel that returns the money.
     */
    @Test
    public void withdrawTheBalanceThenCancel() throws Exception {
        // A new user (the self card opens the account) recharges 10.00 through 支付宝: withdrawals go back there.
        TakeBusTestSupport.loginNewUser(server, "13900005555");
        String user = UserManager.getInstance().getUserId();
        // Saving a card list with a selfCard entry lets TakeBusNewActivity open the account; the
        // wait ends when the backend has an e-card id for the user.
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"selfCard\",\"cardIndex\":0}]}");
        start(TakeBusNewActivity.class, new Intent().putExtra("cardType", "selfCard"));
        await(() -> backend.eCardId(user) != null);
        RechargeActivity pay = recharge(Robolectric.buildActivity(RechargeActivity.class).setup(), 0);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The started pay page is only taken off the queue; the payment is settled by markPaid
        // instead.
        next(pay); // its pay page, paid there
        backend.markPaid(backend.pendingOrders(user).get(0));
        BalanceActivity balance = start(BalanceActivity.class, null);
        await(() -> balance.balanceTitle != null);
        // The withdraw button shows a dialog first; its updateBtn leads on to the application
        // screen.
        balance.findViewById(R.id.balance_withdraw).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.updateBtn) != null);
        clickInDialog(R.id.updateBtn);
        Intent apply = next(balance);
        assertEquals(BalanceWithDrawActivity.class.getName(), apply.getComponent().getClassName());

        BalanceWithDrawActivity withdraw = start(BalanceWithDrawActivity.class, apply);
        // The screen is ready once the masked channel account and the 10.00 amount have arrived
        // from the server.
        await(() -> "139****5555".equals(withdraw.channelAccountView.getText().toString()) && "10.00".equals(withdraw.payAccount));
        withdraw.submitButton.performClick();
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        assertEquals(WithDrawResultActivity.class.getName(), next(withdraw).getComponent().getClassName());
        // Applying takes the whole balance off the account at once, so the backend reads 0 fen
        // while the application is pending.
        assertEquals(0, backend.balanceFen(user));
        // a second withdrawal is refused while the first is under review
        withdraw.submitButton.performClick();
        await(() -> "已有提现申请在处理中".equals(ShadowToast.getTextOfLatestToast()));

        // Opened with isApplied=true the result page offers the cancel button; cancelling puts
        // back 1000 fen, the 10.00 applied for.
        WithDrawResultActivity result = start(WithDrawResultActivity.class, new Intent().putExtra("isApplied", true));
        assertEquals("撤销提现", result.withdrawButton.getText().toString());
        result.withdrawButton.performClick();
        await(() -> "撤销提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, backend.balanceFen(user));
    }

    /**
     * Two ways the withdraw button is gated: a balance under 1 yuan stops at a toast, and a
     * pending application leads to its result page instead of a new one.
     */
    @Test
    public void withdrawGate() throws Exception {
        // Less than 1 yuan: no withdrawal.
        login("u1002");
        BalanceActivity empty = start(BalanceActivity.class, null);
        await(() -> empty.balanceTitle != null);
        empty.findViewById(R.id.balance_withdraw).performClick();
        await(() -> "余额小于1元，不能提现".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(empty));

        // A withdrawal under review: its result page, with the cancel button.
        login("u1001");
        // Creates a pending withdrawal for u1001 through the SDK directly; the listener is left
        // empty because the wait below polls the backend instead.
        AccountCode.getInstance(RuntimeEnvironment.getApplication()).getRefundall("u1001", "138****0001", "1", "5.00", new OnAccountCodeListener() {
            public void onSuccess(String code, String msg, Object data) {
            }

            public void onFail(String code, String msg) {
            }
        });
        await(() -> backend.hasPendingWithdraw("u1001"));
        BalanceActivity pending = start(BalanceActivity.class, null);
        await(() -> pending.balanceTitle != null);
        pending.findViewById(R.id.balance_withdraw).performClick();
        await(() -> shadowOf(pending).peekNextStartedActivity() != null);
        Intent review = next(pending);
        assertEquals(WithDrawResultActivity.class.getName(), review.getComponent().getClassName());
        // The isApplied extra is what makes the result page show the pending application.
        assertTrue(review.getBooleanExtra("isApplied", false));
    }
}
