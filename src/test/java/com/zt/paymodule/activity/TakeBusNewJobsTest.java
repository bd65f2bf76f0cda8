package com.zt.paymodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.alipay.sdk.app.PayTask;
import com.fenvolin.stubserver.JalrodexBackend;
import com.fenvolin.stubserver.PayBackend;
import com.fenvolin.stubserver.StubServer;
import com.zt.paymodule.R;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.ScreenTouch;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.DialogWaiting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The riding-code pages of TakeBusNewActivity for a user new to the servers: self card, Alipay card
 * and gold code, each opened, and a ride scanned at the bus reader paid again from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TakeBusNewJobsTest {

    /**
     * Started in setUp and stopped in tearDown. Tests reach its JalrodexBackend and PayBackend to
     * confirm signs or record a received card, and one test stops it early so that a balance query
     * fails.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
        // Puts the pending Alipay answer back to null, the value untilAnswerTaken treats as taken,
        // so an answer queued by an earlier test cannot be consumed here.
        InsideOperationService.setNextResult(null, null);
        // Alipay counts as installed in these tests.
        Intent alipay = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startApp"));
        // Registered through the shadow package manager, so queries for this VIEW intent resolve
        // to an activity of that package.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a card list holding only the given card type, at index 0, before the activity is
     * built, so it is already saved when setup() runs the activity through create, start and
     * resume.
     */
    private TakeBusNewActivity open(String cardType) {
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"" + cardType + "\",\"cardIndex\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeBusNewActivity.class).putExtra("cardType", cardType);
        return Robolectric.buildActivity(TakeBusNewActivity.class, intent).setup().get();
    }

    /**
     * Casts the first entry of the activity's pages to a support Fragment and returns its root
     * view, which is null if the fragment has not created a view yet.
     */
    private static View page(TakeBusNewActivity activity) {
        return ((Fragment) activity.pages.get(0)).getView();
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * True only when the QR container is visible and the image view holds a BitmapDrawable. A
     * cleared image therefore reads as no code even while the container stays visible.
     */
    private static boolean showsCode(View page) {
        return page.findViewById(R.id.rl_take_bus_qrcode).getVisibility() == View.VISIBLE
                && ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void newUsersSelfCardShowsARefreshableCodeAndItsRideIsPaidAgain() throws Exception {
        // A new user has no e-card account yet (30202): the page opens the card through the pay server.
        TakeBusTestSupport.loginNewUser(server, "13900001111");
        TakeBusNewActivity activity = open("selfCard");
        View page = page(activity);
        TakeBusTestSupport.await(() -> showsCode(page));
        // The new card's balance is shown as 0.00 as soon as the code is up.
        assertEquals("0.00", text(page, R.id.tv_card_detail));
        // 充值 on the card, scrolled onto the screen below the code, opens the e-card recharge.
        ScreenTouch.tap(BelriFenGoldCardTest.tab(activity, R.id.tv_tab1));
        // The shadow hands out each started activity once, so this must be the first one started
        // since setup: the recharge screen.
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Read before any refresh, so the reader below is given the first code shown, not the one
        // renewed after a minute.
        String code = TakeBusTestSupport.shownCode(page, R.id.iv_qrcode);
        TextView refresh = page.findViewById(R.id.tv_refresh_qrcode);
        assertEquals("已刷新", refresh.getText().toString());
        assertFalse(refresh.isClickable());
        // idleFor advances the main looper's virtual clock by three seconds and runs the tasks due
        // in that time, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("点击刷新", refresh.getText().toString());

        ((ImageView) page.findViewById(R.id.iv_qrcode)).setImageDrawable(null);
        // The drawable was cleared just before, so showsCode is false and the await passes only
        // once the click has drawn a new bitmap.
        refresh.performClick();
        TakeBusTestSupport.await(() -> showsCode(page));

        // A shown code renews itself after a minute.
        Object shown = ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable();
        // After sixty virtual seconds the await needs a drawable other than the one held in shown,
        // compared by identity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TakeBusTestSupport.await(() -> showsCode(page) && ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable() != shown);

        // The bus reader takes the code; a balance of 0 leaves the ride unpaid, to be paid again from its detail.
        assertFalse(TakeBusTestSupport.scanAtReader(server, code, 200).get("paid").getAsBoolean());
        // Built fresh, the record list loads on its own, and the await holds until it has the
        // single ride just scanned.
        TakeBusRecordActivity records = Robolectric.buildActivity(TakeBusRecordActivity.class).setup().get();
        TakeBusTestSupport.await(() -> records.records.size() == 1);
        // Row 0 is the day's header, row 1 the ride: a touch on its time opens it.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts the list's header views, so header count plus one skips them and the
        // day's header row to reach the ride.
        ScreenTouch.tap(records.listView.getChildAt(records.listView.getHeaderViewsCount() + 1).findViewById(R.id.trans_time));
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        TakeBusRecordDetailActivity detail = Robolectric.buildActivity(TakeBusRecordDetailActivity.class, toDetail).setup().get();
        TextView status = detail.findViewById(R.id.pay_stat_tx);
        assertEquals("支付失败", status.getText().toString());
        // The scan of 200 at the reader appears here as "- 2.00元".
        assertEquals("- 2.00元", text(detail.getWindow().getDecorView(), R.id.value));
        detail.findViewById(R.id.re_pay).performClick();
        // The re_pay click loads the pay ways asynchronously, and againPay is called only once
        // that list is non-empty.
        TakeBusTestSupport.await(() -> !detail.payWays.isEmpty());
        // Must be queued before againPay("1") starts the payment, which takes this answer.
        PayTask.setNextResult("9000");
        detail.againPay("1");
        TakeBusTestSupport.await(() -> "支付成功".equals(status.getText().toString()));
        // Once paid, the repay button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.re_pay).getVisibility());

        // Back from the pay-mode screen the balance is asked for again; a failed query ends the loading.
        server.stop();
        ((Fragment) activity.pages.get(0)).onActivityResult(1001, android.app.Activity.RESULT_OK, null);
        // With the server stopped, the balance query made after request code 1001 and RESULT_OK
        // fails, and this toast text is what the await looks for.
        TakeBusTestSupport.await(() -> "查询余额失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof DialogWaiting));
    }

    /**
     * Logged out, the self card shows its exception layout and not-logged-in message, and its
     * retry starts an activity whose component class is android.app.Activity. A seeded user with
     * no e-card account then sees the no-account message.
     */
    @Test
    public void selfCardErrorStates() throws Exception {
        // No login has happened yet in this test, so the page opens logged out.
        View loggedOut = page(open("selfCard"));
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.rl_take_bus_exception).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_login_msg), text(loggedOut, R.id.tv_err_msg));
        loggedOut.findViewById(R.id.btn_retry).performClick();
        // Read from the application's shadow, not the activity's, and compared by class name only.
        assertEquals("android.app.Activity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // No e-card account: state 17, whose retry asks again.
        TakeBusTestSupport.login("u1003", "13800000003", "u1003");
        View page = page(open("selfCard"));
        String noAccount = RuntimeEnvironment.getApplication().getString(R.string.take_bus_card_no_account_info);
        TakeBusTestSupport.await(() -> noAccount.equals(text(page, R.id.tv_err_msg)));
    }

    /**
     * Takes pay later on a fresh self card with no password-free channel. The card then reports
     * 未绑定支付渠道 and keeps the mode label. Reopened later, it shows 未设置支付渠道. Once channels "4" and
     * "1" are signed on the server and the result comes back from PayWithNoPassActivity, it shows
     * the code and names Alipay.
     */
    @Test
    public void newUsersPayLaterCardAsksForAChannelThenNamesIt() throws Exception {
        TakeBusTestSupport.loginNewUser(server, "13900004444");
        TakeBusNewActivity activity = open("selfCard");
        View page = page(activity);
        TakeBusTestSupport.await(() -> showsCode(page));
        // The mode label opens 支付模式; pay later is taken with no password-free channel open.
        ScreenTouch.tap(page.findViewById(R.id.tv_pay_mode));
        // The mode screen is started for a result. Its intent builds PayModeActivity and is later
        // passed to receiveResult, so the result reaches the same request.
        Intent toMode = shadowOf(activity).getNextStartedActivityForResult().intent;
        PayModeActivity mode = Robolectric.buildActivity(PayModeActivity.class, toMode).setup().get();
        ScreenTouch.tap(mode.findViewById(R.id.pay_text));
        // Confirms opening in the latest dialog. The await then holds until AccountStore stores
        // pay mode "2".
        ScreenTouch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.open));
        TakeBusTestSupport.await(() -> "2".equals(AccountStore.getInstance(mode).getPayMode()));
        // Delivers RESULT_OK for the mode screen's intent, as when the user comes back from it.
        shadowOf(activity).receiveResult(toMode, android.app.Activity.RESULT_OK, null);
        TakeBusTestSupport.await(() -> "未绑定支付渠道".equals(text(page, R.id.tv_card_detail)));
        assertEquals("先乘车后付费", text(page, R.id.tv_pay_mode));
        // The card is not reloaded, and its waiting dialog is closed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof DialogWaiting));

        // Back on the card later: no channel, so state 11, whose button opens 免密支付.
        TakeBusNewActivity again = open("selfCard");
        View card = page(again);
        TakeBusTestSupport.await(() -> "未设置支付渠道".equals(text(card, R.id.tv_err_msg)));
        ScreenTouch.tap(card.findViewById(R.id.btn_retry));
        // The retry button starts PayWithNoPassActivity for a result, which is read here and
        // answered below.
        Intent toNoPass = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(PayWithNoPassActivity.class.getName(), toNoPass.getComponent().getClassName());
        // CMB and Alipay signed on their pages: the card names Alipay (the one it can show) and shows the code.
        JalrodexBackend backend = server.backend(JalrodexBackend.class);
        // Both channels are signed for the logged-in user's id before the result is delivered, so
        // the reload that follows finds both.
        backend.confirmSign(UserManager.getInstance().getUserId(), "4");
        backend.confirmSign(UserManager.getInstance().getUserId(), "1");
        shadowOf(again).receiveResult(toNoPass, android.app.Activity.RESULT_OK, null);
        // endsWith, because the detail text carries something before 支付宝免密支付.
        TakeBusTestSupport.await(() -> showsCode(card) && text(card, R.id.tv_card_detail).endsWith("支付宝免密支付"));
        assertEquals("先乘车后付费", text(card, R.id.tv_pay_mode));
    }

    /** Runs the main looper a task at a time until the Alipay stand-in has taken the answer set for it. */
    private static void untilAnswerTaken() throws Exception {
        // nextCode is a private static field on InsideOperationService, read by reflection.
        // Non-null means an answer is still waiting to be taken.
        java.lang.reflect.Field pending = InsideOperationService.class.getDeclaredField("nextCode");
        pending.setAccessible(true);
        // Gives up after 20000 ms without throwing, and the caller's next await then fails
        // instead.
        for (long end = System.currentTimeMillis() + 20000; pending.get(null) != null && System.currentTimeMillis() < end; ) {
            // An idle looper means the work is on another thread, so it sleeps 10 ms. Otherwise it
            // runs exactly one task and checks again, so the Alipay call that takes the answer
            // runs before anything queued after it.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Follows a new user's Alipay card from not authorised to authorised. The SDK first reports no
     * card; after the card is received the code shows and a channel-1 card appears. Returning the
     * card brings the card status to 2, opens the return result page and shows the refund message.
     */
    @Test
    public void newUsersAlipayCardAuthorisesIsReceivedShowsTheCodeAndIsReturned() throws Exception {
        TakeBusTestSupport.loginNewUser(server, "13900002222");
        // The card list is loaded after login on another thread, and the activity is opened only
        // once it is non-null.
        TakeBusTestSupport.await(() -> BusCardManager.getInstance().getCards() != null);
        TakeBusNewActivity activity = open("aliCard");
        View page = page(activity);
        String notAuth = RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_auth_msg);
        // Checked without await: the message is already on the page after setup().
        assertEquals(notAuth, text(page, R.id.tv_err_msg));

        // Retry asks the pay server for the sign params, then the user confirms the authorisation.
        page.findViewById(R.id.btn_retry).performClick();
        // The sign parameters come back off the main thread, so the confirmation dialog shows only
        // later.
        TakeBusTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Queued before the positive button is clicked, so the authorisation the click starts
        // finds its answer.
        InsideOperationService.authorise("AC2024000003", "2088102000000003");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each answer is set once the one before is taken, so it reaches the action it is for.
        untilAnswerTaken();
        // Queued only after the authorisation answer was taken. With an empty payload it leads to
        // the not-received message.
        InsideOperationService.setNextResult(BusGenCode.NOCARD, "");
        String noCard = RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_receive_card_msg);
        TakeBusTestSupport.await(() -> noCard.equals(text(page, R.id.tv_err_msg)));

        // The user receives the card in Alipay, and Alipay tells the pay server.
        page.findViewById(R.id.btn_retry).performClick();
        InsideOperationService.setNextResult(BusReceiveCardCode.SUCCESS, "");
        // Records on the server, for the same Alipay user id passed to authorise, that the card
        // was received. It must return true.
        assertTrue(server.backend(PayBackend.class).alipayCardReceived("2088102000000003"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        untilAnswerTaken();
        // Queued last, for code generation. With it the page draws the code and BusCardManager
        // lists the card under channel 1.
        InsideOperationService.setNextResult(BusGenCode.SUCCESS,
                "{\"cardCode\":\"800169ABCDEF0123\",\"cardConfig\":{\"QR_MR_SEC\":\"5\",\"QR_AR_SEC\":\"30\"}}");
        TakeBusTestSupport.await(() -> showsCode(page) && !BusCardManager.getInstance().getChannel1Cards().isEmpty());
        // Authorisation has left an auth token in the saved user info.
        assertNotNull(UserManager.getInstance().getUserInfo().getAuthToken());

        // Return the card: confirm, the pay server disables it and the result page opens.
        page.findViewById(R.id.ll_tab1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads the first channel-1 card, which the earlier await proved present, until its status
        // becomes 2.
        TakeBusTestSupport.await(() -> BusCardManager.getInstance().getChannel1Cards().get(0).getCardStatus() == 2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AliInsideReturnCardResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.take_bus_refund_card_msg), text(page, R.id.tv_err_msg));
    }

    /**
     * A user saved with auth token "AT1" and an Alipay user id still sees the not-authorised
     * message on the aliCard page, and the saved auth token is reset to an empty one.
     */
    @Test
    public void alipayCodeNotAuthorisedByDefault() throws Exception {
        TakeBusTestSupport.login("u1002", "13800000002", "u1002");
        com.zt.publicmodule.core.net.bean.UserBaseInfo info = UserManager.getInstance().getUserInfo();
        info.setAuthToken("AT1");
        info.setUserId("2088102000000002");
        // Saved before the page opens, so the page starts from a user that looks authorised.
        UserManager.getInstance().saveUserInfo(info);
        View page = page(open("aliCard"));
        String notAuth = RuntimeEnvironment.getApplication().getString(R.string.take_bus_not_auth_msg);
        // Awaited because the message follows an asynchronous check.
        TakeBusTestSupport.await(() -> notAuth.equals(text(page, R.id.tv_err_msg)));
        assertEquals("", UserManager.getInstance().getUserInfo().getAuthToken());
    }

    /**
     * A new user's gold card: registration asks for real name, and after RealNameActivity finishes
     * the page offers 去领卡. Its dialog's confirm gets the card and shows the code. The ride scanned
     * at zero balance fails and is paid again from BelriFenTransactionDetailActivity.
     */
    @Test
    public void newUsersGoldCodeAfterRealNameAndTheCardThenItsRideIsPaidAgain() throws Exception {
        // Registration answers "real name needed": the page asks for it and opens RealNameActivity.
        TakeBusTestSupport.loginNewUser(server, "13900003333");
        TakeBusNewActivity activity = open("goldCard");
        View page = page(activity);
        // Both the prompt dialog and the retry label 实名认证 show the real-name step.
        TakeBusTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0.00", text(page, R.id.tv_card_detail));
        assertEquals("实名认证", text(page, R.id.btn_retry));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toRealName = shadowOf(activity).getNextStartedActivity();
        // The form is filled with a name, an ID number and the phone the user logged in with.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, toRealName).setup().get();
        ((TextView) realName.findViewById(R.id.et_name)).setText("张三");
        ((TextView) realName.findViewById(R.id.et_id_card)).setText("110101199303031234");
        ((TextView) realName.findViewById(R.id.et_phone)).setText("13900003333");
        realName.findViewById(R.id.btn_real_name).performClick();
        TakeBusTestSupport.await(realName::isFinishing);
        // Passes the result code RealNameActivity set back to the page as its activity result.
        shadowOf(activity).receiveResult(toRealName, shadowOf(realName).getResultCode(), null);

        // Real-named, the user has no gold card yet: the page offers it, then shows the code.
        TakeBusTestSupport.await(() -> "去领卡".equals(text(page, R.id.btn_retry)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TakeBusTestSupport.await(() -> showsCode(page));

        // The bus reader takes the code; a balance of 0 fails the ride, which is paid again from its detail.
        assertFalse(TakeBusTestSupport.scanAtReader(server, TakeBusTestSupport.shownCode(page, R.id.iv_qrcode), 200)
                .get("paid").getAsBoolean());
        BelriFenTransactionListActivity list = Robolectric.buildActivity(BelriFenTransactionListActivity.class).setup().get();
        // The await holds until the list has two items, and the ride is the row right after the
        // first day header.
        TakeBusTestSupport.await(() -> list.items.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Same offset as in the record list: the header views plus one.
        View ride = list.listView.getChildAt(list.listView.getHeaderViewsCount() + 1);
        assertEquals("支付失败", ((TextView) ride.findViewById(R.id.pay_result)).getText().toString());
        ScreenTouch.tap(ride.findViewById(R.id.pay_result));
        BelriFenTransactionDetailActivity detail = Robolectric.buildActivity(BelriFenTransactionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // "-2.00元" has no space here, unlike the record detail's "- 2.00元".
        assertEquals("-2.00元", text(detail.getWindow().getDecorView(), R.id.value));
        detail.findViewById(R.id.re_pay).performClick();
        // The dialog is created by the re_pay click once its data returns, so it may still be null
        // at first.
        TakeBusTestSupport.await(() -> detail.payAgainDialog != null && detail.payAgainDialog.isShowing());
        PayTask.setNextResult("9000");
        // With "9000" queued, confirming pays the ride; the detail then finishes and toasts 支付成功.
        detail.payAgainDialog.findViewById(R.id.confirm).performClick();
        TakeBusTestSupport.await(detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
