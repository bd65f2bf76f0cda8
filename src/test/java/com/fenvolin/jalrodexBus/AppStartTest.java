package com.fenvolin.jalrodexBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.service.LocationService;
import com.fenvolin.jalrodexBus.ui.MainActivity;
import com.fenvolin.jalrodexBus.ui.WelcomeActivity;
import com.fenvolin.stubserver.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.AdResultCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start command (mvn -B -q test -Dtest=AppStartTest): the stand-in server, then the app as the
 * manifest declares it (CustomApplication, WelcomeActivity on a first launch, MainActivity),
 * printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts, so its own fetches reach the server.
        server = StubServer.start(0);
        // Bugly reads /proc/<pid>/maps: the real pid instead of Robolectric's 0
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper (and its frames) until done holds: server answers arrive on it. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.call());
    }

    /** Runs the location service last started (Robolectric only records the start). */
    static String runLocationService() {
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = i;
        }
        if (started != null) {
            Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        }
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * The shown texts of a view tree in layout order: radio buttons as tabs ([x] = selected), a
     * list's laid-out rows, one line per row.
     */
    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v instanceof RefreshComponent) {
            return out;
        }
        if (v instanceof RadioButton) {
            out.add("tab " + (((RadioButton) v).isChecked() ? "[x] " : "[ ] ") + ((RadioButton) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                List<String> row = texts(((RecyclerView) v).getChildAt(i), new ArrayList<String>());
                if (!row.isEmpty()) {
                    out.add("- " + String.join(" | ", row));
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    static void print(String title, List<String> lines) {
        System.out.println("== " + title);
        for (String line : lines) {
            System.out.println("   " + line.replace("\n", "\n   "));
        }
    }

    @Test
    public void startShowsWelcomeThenTheMainScreenWithItsTabs() throws Exception {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, CustomApplication.getInstance());
        // onCreate ran every step: the bundled database's keys, the screens by name, the image loader
        assertEquals("bus-key-one", CustomApplication.dbKeyOne);
        assertEquals("com.fenvolin.bus.memodule.ui.PhoneLoginActivity", Constant.AppContextHolder.getLoginActivityName());
        assertTrue(ImageLoader.getInstance().isInited());
        System.out.println("== CustomApplication " + app.getPackageName() + " (" + app.deviceModel
                + ", channel " + app.channelName + "), server " + System.getProperty("app.server.url"));

        // First launch: the guide pages; the last page's button leads to the ad page
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LocationService.class.getName(), runLocationService());
        waitFor(() -> !AdResultCache.getConfigJson().isEmpty() && AdResultCache.getAdResponse() != null);
        print("WelcomeActivity: guide pages", screen(welcome));
        welcome.findViewById(R.id.start3_03).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        print("WelcomeActivity: ad page", screen(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runLocationService();
        waitFor(() -> String.join("\n", screen(main)).contains("\n- "));
        List<String> shown = screen(main);
        print("MainActivity", shown);
        assertEquals("tab [x] 首页", shown.get(shown.size() - 3));
        assertEquals("tab [ ] 乘车", shown.get(shown.size() - 2));
        assertEquals("tab [ ] 我的", shown.get(shown.size() - 1));
        // The update check: the server offers a newer version
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        print("update dialog", texts(update.getWindow().getDecorView(), new ArrayList<String>()));
        update.dismiss();
        for (int tab : new int[]{R.id.btn_take_bus, R.id.btn_mine}) {
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            print("MainActivity, tab " + ((RadioButton) main.findViewById(tab)).getText(), screen(main));
        }
    }
}
