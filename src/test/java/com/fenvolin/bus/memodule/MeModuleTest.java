/*
 * Robolectric tests that drive the "me" module's screens against a local stub server and check
 * what the user and the server end up with. Each test builds real activities, acts on their views
 * with clicks, taps, touch-downs and typed text, and then uses await to pump the main looper until
 * a server-driven effect appears, such as a toast, a label, a result or the activity finishing.
 * Assertions then read the stub's UserBackend (sent codes, accounts, bindings, tokens) and the
 * static UserManager session. The login helper reproduces the SMS login: it first asks for a code,
 * then logs in with it, then stores the session. Static singletons such as UserManager,
 * AdResultCache and DatabaseHelper are shared across tests, so setUp resets what it can before
 * each one.
 */
package com.fenvolin.bus.memodule;

import static com.zt.publicmodule.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.fenvolin.bus.memodule.ui.NoticeActivity;
import com.fenvolin.bus.memodule.ui.NoticeDetailActivity;
import com.fenvolin.bus.memodule.update.AppUpdater;
import com.fenvolin.bus.memodule.widget.ValidateCodeButtonInMe;
import com.fenvolin.stubserver.StubServer;
import android.view.View;
import android.view.ViewGroup;
import com.fenvolin.bus.memodule.ui.ForgetPwdActivity;
import com.fenvolin.bus.memodule.ui.PhoneLoginActivity;
import com.fenvolin.bus.memodule.ui.VerifyActivity;
import android.content.DialogInterface;
import android.widget.EditText;
import com.fenvolin.bus.memodule.core.Constants;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.ui.UserInfoActivity;
import com.fenvolin.bus.memodule.ui.UserModifyActivity;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.util.UserManager;
import org.robolectric.shadows.ShadowDialog;
import com.fenvolin.stubserver.UserBackend;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.widget.XListView;

import android.app.Dialog;
import com.fenvolin.bus.memodule.ui.AboutWbusActivity;
import com.fenvolin.bus.memodule.ui.MyLifeWebViewActivity;
import com.fenvolin.bus.memodule.ui.SettingSoftActivity;
import com.google.gson.Gson;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.AccessCooperate;
import com.zt.publicmodule.core.widget.wheelpicker.WheelPicker;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric runs the framework Application rather than the app's own one, so the start-up work
 * that an app class would do happens by hand in setUp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeModuleTest {

    /**
     * This is a new server for each test, created in setUp and stopped in tearDown; tests reach
     * its state through server.backend(UserBackend.class).
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starting a new server per test keeps sent codes, accounts and versions from one test out
        // of the next.
        server = StubServer.start(0);
        // This registers this test's Application and a config built from an empty builder with the
        // public module's holder, before the database copy below.
        Constant.AppContextHolder.init(RuntimeEnvironment.getApplication(), new Constant.AppConfig.Builder().build());
        // as CustomApplication does at start; the helper's singleton outlives each test's app
        DatabaseHelper.copyDatabase(RuntimeEnvironment.getApplication(), DatabaseHelper.DB_NAME, R.raw.bus);
        // Nulling the static field by reflection makes the next DatabaseHelper.getInstance build a
        // new helper over the freshly copied file; if the private field were renamed, this call
        // would throw.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Stopping the server ends its work so that the next test's new server starts alone.
        server.stop();
    }

    /** Runs the main looper (10 ms steps of its clock) until done holds: the server has answered. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // done is checked before any idling, so an effect that already happened returns at once;
        // otherwise each pass sleeps 10 ms of real time so the server thread can answer, and a
        // reply arriving after about 120 ms is seen after roughly 12 passes.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10)) {
            // Once 5 s of wall-clock time pass without done holding, this fails the test instead
            // of letting it hang.
            assertTrue(System.currentTimeMillis() < end);
            // Advancing the looper's clock runs the callbacks that the network code posted back to
            // the main thread, which is where the toasts and views change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }


    @Test
    public void messageCentreLoadsPagesAndOpensTheTappedNotice() throws Exception {
        // setup() takes the activity through create, start and resume, so the first page request
        // is already under way when the list is read.
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        XListView list = activity.findViewById(R.id.xListView);
        // XListView wraps its data in a HeaderViewListAdapter because of its pull header and
        // load-more footer; the wrapped adapter counts only the notices.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        // The first page holds 10 notices.
        await(() -> rows.getWrappedAdapter().getCount() == 10);
        // load more from the footer: the last 2 notices, then no more pages
        ((TextView) rows.getView(rows.getCount() - 1, null, list)).performClick();
        // 12 is the 10 from the first page plus the last 2.
        await(() -> rows.getWrappedAdapter().getCount() == 12);
        // Once the server has no more pages, the footer row's text changes to say there are no
        // more.
        assertEquals("没有更多了", ((TextView) rows.getView(rows.getCount() - 1, null, list)).getText().toString());

        // the first row (below the pull header) opens the newest notice
        int first = list.getHeaderViewsCount();
        // Positions passed to performItemClick include the header rows, so the first notice sits
        // at getHeaderViewsCount(), not at 0.
        list.performItemClick(rows.getView(first, null, list), first, first);
        // getNextStartedActivity removes the intent it returns, so a second call would not see
        // this one again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("夏季运营时间调整", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("url").endsWith("/user/notice/0.html"));
    }

    @Test
    public void updateCheckOffersANewerVersionOrSaysLatest() throws Exception {
        // A bare Activity is enough to host the updater's dialog and toasts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserBackend users = server.backend(UserBackend.class);
        // 99 is above the installed versionCode, so the check should find an update.
        users.version.addProperty("versionCode", 99);
        // setNotifyWhenLatest(true) is what makes the second check, further down, toast when there
        // is nothing newer.
        new AppUpdater.UpdaterBuilder(activity).setNotifyWhenLatest(true).build().checkForUpdate();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.修复已知问题\n2.优化乘车体验",
                ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());
        // on Wi-Fi the download starts at once; it is not a package signed like the installed app
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments give a connected, available Wi-Fi network, which is the case in which
        // confirming downloads straight away.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The download runs off the main thread, so the failure toast is awaited rather than
        // asserted at once.
        await(() -> "下载安装包失败".equals(ShadowToast.getTextOfLatestToast()));

        // The installed versionCode is read from the package manager, so the server can be made to
        // offer exactly the same version.
        int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        // With an equal version code there is no update, and setNotifyWhenLatest turns that into
        // the "already latest" toast.
        users.version.addProperty("versionCode", installed);
        new AppUpdater.UpdaterBuilder(activity).setNotifyWhenLatest(true).build().checkForUpdate();
        await(() -> "当前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerCodeIsSentOnlyToANewNumber() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The button is built directly with null attributes, with no layout, and is driven only
        // through its touch handler.
        ValidateCodeButtonInMe button = new ValidateCodeButtonInMe(activity, null);
        // "register" is the operation name under which the server stores the code, and lastCode
        // below reads it back under the same name.
        button.setOperation("register");
        button.setPhone("13800000001");
        // The button reacts to an ACTION_DOWN event, so a down is sent instead of a click;
        // 13800000001 is already registered on the stub, as the login helper shows, so the server
        // refuses it.
        button.onTouchEvent(down());
        await(() -> activity.getString(R.string.phone_registered).equals(ShadowToast.getTextOfLatestToast()));

        // An unregistered number gets an SMS code, which the server records for the number and
        // operation.
        button.setPhone("13700137000");
        button.onTouchEvent(down());
        await(() -> "短信已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.backend(UserBackend.class).lastCode("13700137000", "register"));
    }

    /** Logs the phone in on the server (as the SMS login does) and keeps the session like LoginCallback. */
    private static void login(String phone) throws Exception {
        // The anonymous callbacks cannot assign locals, so they write into this array: slot 0
        // holds the code and slot 1 the LoginInfo.
        final Object[] box = new Object[2];
        // Only onSuccess is overridden, so if the server fails the slot stays null and await fails
        // after 5 s.
        ApiClient.getInstance().getVerifyCode(phone, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String code) {
                box[0] = code;
            }
        });
        await(() -> box[0] != null);
        // The code that the stub handed back above is sent straight back to log in on the app's
        // login channel.
        ApiClient.getInstance().login(Constants.LOGIN_CHANNEL, phone, (String) box[0], new ResponseCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                box[1] = info;
            }
        });
        await(() -> box[1] != null);
        LoginInfo info = (LoginInfo) box[1];
        // The screens under test read the session from UserManager, so the flag, account and token
        // are all set as the real login would set them.
        UserManager.getInstance().setLoggedIn(true);
        UserManager.getInstance().setLoginAccount(info.getLoginAccount());
        UserManager.getInstance().setToken(info.getLoginToken());
    }

    @Test
    public void nicknameIsSavedForTheSessionAndHandedBack() throws Exception {
        // The profile screen and the editor both need a logged-in session.
        login("13800000001");
        // 个人信息's nickname row opens the editor in nickname mode
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(profile.findViewById(R.id.userinfo_user_name));
        // The same intent is used for both editors below, so each one opens in nickname mode.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // A token the server does not know makes the save be rejected as an expired login.
        UserManager.getInstance().setToken("stale");
        UserModifyActivity stale = Robolectric.buildActivity(UserModifyActivity.class, intent).setup().get();
        ((EditText) stale.findViewById(R.id.user_modify_name_edit)).setText("小李");
        stale.findViewById(R.id.titleSave).performClick();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected save leaves the editor open.
        assertFalse(stale.isFinishing());

        // Logging in again gives a fresh token that the server accepts.
        login("13800000001");
        UserModifyActivity activity = Robolectric.buildActivity(UserModifyActivity.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.register_pwd).isShown()); // the password part is hidden
        ((EditText) activity.findViewById(R.id.user_modify_name_edit)).setText("");
        activity.findViewById(R.id.titleSave).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast()); // a blank nickname is not sent
        ((EditText) activity.findViewById(R.id.user_modify_name_edit)).setText("小李");
        activity.findViewById(R.id.titleSave).performClick();
        // The editor finishes only after the server has accepted the new nickname.
        await(activity::isFinishing);
        // The result code and the "flag" extra are how the new nickname is handed back to the
        // caller, and the session account and the server account both hold it.
        assertEquals(Constant.ActivityStack.RESULT_NICKNAME_CHANGED, shadowOf(activity).getResultCode());
        assertEquals("小李", shadowOf(activity).getResultIntent().getStringExtra("flag"));
        assertEquals("小李", UserManager.getInstance().getLoginAccount().getNickName());
        assertEquals("小李", server.backend(UserBackend.class).accounts.get("13800000001").nickName);
    }

    @Test
    public void profileShowsTheBoundAlipayUserAndUnbindsIt() throws Exception {
        // This seeds the cached config with a single card entry, aliCard, before the profile
        // screen is built.
        AdResultCache.saveConfigJson("{\"cardList\":[{\"cardNo\":\"aliCard\",\"cardIndex\":0}]}");
        login("13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.bind_status_alipay);
        // The Alipay binding label is filled in after an asynchronous server reply, so it is
        // awaited.
        await(() -> "支付宝用户".equals(status.getText().toString()));

        tap(activity.findViewById(R.id.bind_alipay));
        // This confirmation is a support-library AlertDialog, so it is fetched as the latest
        // Dialog and cast to that type.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the unbind request; the label then reads "unbound" and the
        // server's bindings list is empty.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "未绑定".equals(status.getText().toString()));
        assertTrue(server.backend(UserBackend.class).accounts.get("13800000001").bindings.isEmpty());
    }

    @Test
    public void smsLoginChecksTheNumberTheAgreementAndTheCode() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        View getCode = login.findViewById(R.id.btn_get_verify_code);
        // A 10-digit number fails the local check, so the toast shows at once without waiting for
        // the server.
        phone.setText("1380013800");
        getCode.performClick();
        assertEquals("无效手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        // The agreement box starts checked, so this first tap unchecks it and the code request is
        // refused; the second tap further down checks it again.
        tap(login.findViewById(R.id.iv_check));
        getCode.performClick();
        assertEquals("您没有接受用户协议", ShadowToast.getTextOfLatestToast());

        tap(login.findViewById(R.id.iv_check));
        getCode.performClick();
        Intent[] next = new Intent[1];
        // The intent is stored from inside the lambda because getNextStartedActivity removes what
        // it returns, so polling twice would lose it.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        String code = server.backend(UserBackend.class).lastCode("13800000001", "login");
        // The login screen passes the code that the server sent to the verify screen in the
        // "verify_code" extra.
        assertEquals(code, next[0].getStringExtra("verify_code"));

        // backing out of the code screen leaves the login open
        shadowOf(login).receiveResult(next[0], Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        // The verify screen is built from the exact intent the login screen started.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, next[0]).setup().get();
        TextView status = verify.findViewById(R.id.tv_status);
        await(() -> "手机号已注册，输入验证码登录".equals(status.getText().toString()));
        ViewGroup input = verify.findViewById(R.id.verify_input);
        // The wrong code is chosen to differ from the real one: if the server sent "000000",
        // "111111" is typed instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Each of the six boxes takes one digit; the error toast is asserted with no await, so it
        // shows as soon as the sixth digit is set.
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(wrong.substring(i, i + 1));
        }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // All six boxes are emptied before the right code is typed.
        for (int i = 5; i >= 0; i--) {
            ((EditText) input.getChildAt(i)).setText("");
        }
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        // The right code leads to the server login, and the screen finishes once that is done.
        await(verify::isFinishing);
        // The verify screen finishes with result code 18; handing that same code back to the login
        // screen makes the login screen finish too, with the session set to the server account's
        // id.
        assertEquals(18, shadowOf(verify).getResultCode());
        shadowOf(login).receiveResult(next[0], 18, null);
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(server.backend(UserBackend.class).accounts.get("13800000001").id,
                UserManager.getInstance().getLoginAccount().getLoginAccountId());
    }

    @Test
    public void passwordModeSavesTheNewPasswordWithTheSentCode() throws Exception {
        // The token is kept so that the check at the end can tell whether the server dropped it.
        login("13800000001");
        String token = UserManager.getInstance().getToken();
        // The "pwd" flag opens the editor in password mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserModifyActivity.class).putExtra("flag", "pwd");
        UserModifyActivity activity = Robolectric.buildActivity(UserModifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.register_validate)).setText("8k2m");
        // Like ValidateCodeButtonInMe, the code button acts on a touch-down, so a down event is
        // dispatched instead of a click.
        activity.findViewById(R.id.user_modify_yz_btn).dispatchTouchEvent(down());
        await(() -> "短信已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        // In this mode the server files the code under "reset_pwd_after_login".
        String code = server.backend(UserBackend.class).lastCode("13800000001", "reset_pwd_after_login");
        ((EditText) activity.findViewById(R.id.user_modify_yz)).setText(code);
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("abc123456");
        activity.findViewById(R.id.titleSave).performClick();
        await(activity::isFinishing);
        assertNull(server.backend(UserBackend.class).accountOfToken(token)); // the new password ended the session
    }

    @Test
    public void forgottenPasswordNeedsSixToFourteenCharactersAndTheSentCode() throws Exception {
        // The "forget_pwd" flag selects the forgotten-password form; the same name is the
        // operation under which the server stores the code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("flag", "forget_pwd");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.user_protocol).isShown()); // the register-only protocol row is hidden
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13800000001");
        // A touch-down on the code button sends the code.
        activity.findViewById(R.id.register_yz_btn).dispatchTouchEvent(down());
        await(() -> "短信已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.backend(UserBackend.class).lastCode("13800000001", "forget_pwd");
        ((EditText) activity.findViewById(R.id.register_yz)).setText(code);
        EditText pwd = activity.findViewById(R.id.register_pwd);
        // "12345" has 5 characters, below the minimum of 6, so the local check toasts without any
        // server call.
        pwd.setText("12345");
        activity.findViewById(R.id.register_button).performClick();
        assertEquals("密码字符数需在6-14位之间", ShadowToast.getTextOfLatestToast());
        // "abc123456" has 9 characters, inside 6 to 14, so the reset goes to the server and the
        // screen finishes.
        pwd.setText("abc123456");
        activity.findViewById(R.id.register_button).performClick();
        await(activity::isFinishing);
    }

    /** Taps a settings row, turns its wheel to position and confirms. */
    public static void pick(Activity activity, int row, int position) {
        // The tapped row opens a wheel dialog, and the latest dialog is that one; position is the
        // wheel's zero-based item index.
        tap(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelPicker) dialog.findViewById(R.id.wheel_picker)).setSelectedItemPosition(position);
        dialog.findViewById(R.id.sure).performClick();
    }

    @Test
    public void settingsSaveTheRefreshModeReminderAndRingtone() {
        // The stored ring is "name,uri", and the label shows the part before the comma.
        AdResultCache.saveRemindRing("旧铃声,content://media/1");
        SettingSoftActivity activity = Robolectric.buildActivity(SettingSoftActivity.class).setup().get();
        TextView ring = activity.findViewById(R.id.remind_ring_text);
        assertEquals("旧铃声", ring.getText().toString());
        // Position 2 of the refresh wheel is auto refresh every 15 seconds: the label reads 15 s,
        // and 15 is saved in the bus database.
        pick(activity, R.id.toRefresh, 2);
        // Position 3 of the reminder wheel is saved as 3 stations.
        pick(activity, R.id.toRemind, 3);
        // Position 0 of the ring wheel is the default tone; it is stored as an empty string and
        // labelled as the default tone.
        pick(activity, R.id.toRemindRing, 0);
        assertEquals("自动刷新（15秒）", ((TextView) activity.findViewById(R.id.refres_text)).getText().toString());
        // The interval is read through a helper over the DatabaseHelper instance that setUp reset,
        // so it comes from this test's copied database.
        assertEquals(15, new BusDatabaseHelper(DatabaseHelper.getInstance(activity)).getRefreshInterval());
        assertEquals(3, AdResultCache.getRemindStations());
        assertEquals("", AdResultCache.getRemindRing());
        assertEquals("默认提示音", ring.getText().toString());
    }

    @Test
    public void aboutOpensItsPagesSharesAndChecksForUpdates() throws Exception {
        AboutWbusActivity activity = Robolectric.buildActivity(AboutWbusActivity.class).setup().get();
        // The label shows the installed version name, 2.0.1.
        assertEquals("公交 2.0.1 版", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.user_protocol)).getText().toString());
        // The contact row opens the shared web page activity with its own title and a URL ending
        // in contact.html.
        activity.findViewById(R.id.toContact).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalrodexWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("联系我们", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/contact.html"));
        TextView copyright = activity.findViewById(R.id.toAppliaction);
        assertEquals("版权信息", copyright.getText().toString());
        tap(copyright);
        assertEquals("版权信息", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        activity.findViewById(R.id.toShare).performClick();
        // The share row starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share.html"));

        // the server offering 2.0.1 (version 2), the one installed, offers nothing
        server.backend(UserBackend.class).version.addProperty("versionCode", 2);
        // The about screen's update row runs the same check, which with version 2 on the server
        // ends in the "already latest" toast.
        activity.findViewById(R.id.toUpdate).performClick();
        await(() -> "当前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void meTabOpensTheMyLifePageWithTheDeviceId() {
        // A plain FragmentActivity hosts MeFragment; commitNow attaches it synchronously, so its
        // views can be found on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        host.findViewById(R.id.me_life).performClick();
        // The intent that the fragment started is used to build the life page itself.
        MyLifeWebViewActivity page = Robolectric.buildActivity(MyLifeWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("周边生活", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        // The page loads LIFE_LINK with the device's IMEI appended as an "&imei=" query parameter.
        assertEquals(MeFragment.LIFE_LINK + "&imei=" + DeviceUtil.getImei(page), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void myLifePageGetsLatitudeAndLongitudeUnderTheirOwnNames() {
        // Each comma-separated pair in param names a value on its left and the query key that
        // value gets on its right, here lat and lng.
        AccessCooperate access = new Gson().fromJson(
                "{\"name\":\"生活\",\"link\":\"https://life.example/?a=1\",\"param\":\"weidu=lat,jingdu=lng\"}", AccessCooperate.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLifeWebViewActivity.class).putExtra("access", access);
        // The fix is set before setup because the URL is built while the activity starts, and it
        // is reset right afterwards so later tests do not see it.
        Constant.ActivityStack.latitude = 28.68; // the app's current fix
        Constant.ActivityStack.longitude = 115.86;
        MyLifeWebViewActivity activity = Robolectric.buildActivity(MyLifeWebViewActivity.class, intent).setup().get();
        Constant.ActivityStack.latitude = 0;
        Constant.ActivityStack.longitude = 0;
        // The link already has a query string, so the values are appended with "&": 28.68 becomes
        // lat=28.68 and 115.86 becomes lng=115.86.
        assertEquals("https://life.example/?a=1&lat=28.68&lng=115.86",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void avatarPictureIsCroppedAndUploaded() throws Exception {
        // This initialises the image loader singleton with its default config before the profile
        // screen is built.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        login("13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.findViewById(R.id.user_head_image));
        // The negative button of the avatar dialog leads to picking from the album, and idle()
        // runs the pending work so the album intent is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(activity).getNextStartedActivity();
        // Returning a picked content URI makes the screen start a crop request.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The crop intent's "output" extra names the file that the crop should write to.
        File cropped = new File(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
        // the crop app writes into the app's cache, not a path relative to the working directory
        assertTrue(cropped.getPath().startsWith(activity.getExternalCacheDir().getPath()));
        // These seven bytes stand in for the cropped picture, and the upload is compared with them
        // byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(cropped.toPath(), jpeg);
        // A successful crop result triggers the upload of the file just written.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        UserBackend.Account account = server.backend(UserBackend.class).accounts.get("13800000001");
        // The avatar URL that the server stored serves back exactly the uploaded bytes, and the
        // session's account shows the same URL.
        assertTrue(Arrays.equals(jpeg, new java.net.URL(account.avatarUrl).openStream().readAllBytes()));
        assertEquals(account.avatarUrl, UserManager.getInstance().getLoginAccount().getAvatar());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        login("13800000001");
        // A stored card number is set up so the test can check that logging out clears it.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).setCardNo("aliCard");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Logging out finishes the screen synchronously, so no await is needed before the checks.
        activity.findViewById(R.id.userinfo_exit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // After logout the token is an empty string rather than null, the account is null, and the
        // card number is an empty string.
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals(null, UserManager.getInstance().getLoginAccount());
        assertEquals("", AccountStore.getInstance(activity).getCardNo());
    }

    /**
     * The down event uses the current uptime for both down time and event time, at coordinates 0,0
     * with no meta state.
     */
    private static MotionEvent down() {
        long t = SystemClock.uptimeMillis();
        // A fresh event is obtained on each call, so no event is shared between touches.
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0);
    }
}
