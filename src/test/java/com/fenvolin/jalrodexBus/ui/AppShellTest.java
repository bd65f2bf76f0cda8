/*
 * Drives the welcome and main screens under Robolectric against one server shared by the whole
 * class. fetchConfigAndAds clears the cached config and ad, runs a welcome screen until both are
 * fetched again, then closes it, so a MainActivity built afterwards reads the fresh config. The
 * tab test relies on this order and changes the server's card list between two fetches. The
 * welcome test builds three screens in a row that depend on what the earlier ones leave behind
 * (the first-launch flag and the cached ad), so their order matters.
 */
package com.fenvolin.jalrodexBus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvolin.bus.memodule.MeFragment;
import com.fenvolin.jalrodexBus.AppStartTest;
import com.fenvolin.jalrodexBus.R;
import com.fenvolin.stubserver.ConfigBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.zt.paymodule.activity.JalrodexCouponFragment;
import com.zt.paymodule.activity.PayLoginActivity;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start screens as CustomApplication starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * Started before the first test and stopped after the last one.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * After the click, runs the tasks queued on the main looper, so fragment changes and activity
     * starts caused by the click are done before the caller asserts.
     */
    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A splash run that leaves freshly fetched config and ads in the cache, then closes. */
    static void fetchConfigAndAds() throws Exception {
        // Both cache entries are emptied first so the wait below can only end on values fetched by
        // this run, not on values left by an earlier test.
        AdResultCache.saveConfigJson("");
        AdResultCache.saveAdResponse(null);
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppStartTest.waitFor(() -> !AdResultCache.getConfigJson().isEmpty() && AdResultCache.getAdResponse() != null);
        // Closes the screen once the cache is filled; only the cache is kept for the caller.
        c.pause().stop().destroy();
    }

    @Test
    public void firstLaunchShowsGuidePagesLaterLaunchTheAdPageWithSkip() throws Exception {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A first launch shows the three guide pages and hides the ad image.
        assertEquals(View.VISIBLE, first.scrollLayout.getVisibility());
        assertEquals(3, first.scrollLayout.getChildCount());
        assertEquals(View.GONE, first.imageLayout.getVisibility());
        // The ad must be cached before the last guide button is pressed, because the later launch
        // below expects it on its image.
        AppStartTest.waitFor(() -> AdResultCache.getAdResponse() != null);
        first.findViewById(R.id.start3_03).performClick();
        // The button clears the first-launch flag, so the next screen built skips the guide pages.
        assertFalse(UserManager.getInstance().isFirstLaunch());
        assertEquals(View.GONE, first.scrollLayout.getVisibility());
        first.finish();

        // Later launch: the ad page at once, the cached ad on the image, "跳过" counting down
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a later launch the guide layout is never bound, so the field is null rather than
        // merely hidden.
        assertEquals(null, later.scrollLayout);
        assertEquals(View.VISIBLE, later.imageLayout.getVisibility());
        // After 1100 ms of looper time the label must read 2 seconds left; clicking it then skips
        // the rest of the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过 2S", later.countDownText.getText().toString());
        later.countDownText.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());

        // A tap on the ad opens the main screen and the ad's page (the last welcome ad)
        WelcomeActivity ad = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The tap starts two activities, read back in start order: the ad's page as a VIEW intent,
        // then the main screen.
        ad.welcomeImage.performClick();
        Intent view = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/config/page/ad1.html"));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        // the timer no longer opens the main screen a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Four more seconds of looper time bring no further start, so the tap must have stopped
        // the timer.
        assertEquals(null, shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void configWithRidingCardsGivesThreeTabsWithoutTwoWithTheTakeBusButton() throws Exception {
        // Fills the cache with the server's config as served, with riding cards; with them the
        // take-bus button acts as a third tab that shows the coupon fragment.
        fetchConfigAndAds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioButton takeBus = main.findViewById(R.id.btn_take_bus);
        click(main, R.id.btn_take_bus);
        assertTrue(takeBus.isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(JalrodexCouponFragment.class.getSimpleName()).isVisible());
        click(main, R.id.btn_mine);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).isVisible());

        // This is the backend's live array, so emptying it in place changes what the next config
        // fetch returns.
        JsonArray cards = server.backend(ConfigBackend.class).cards;
        // A deep copy keeps the original cards so they can be put back.
        JsonArray offered = cards.deepCopy();
        while (cards.size() > 0) {
            cards.remove(0);
        }
        try {
            fetchConfigAndAds();
        } finally {
            // Puts the cards back even if the fetch times out, so the shared server is left as the
            // other tests expect it.
            cards.addAll(offered);
        }
        // A new MainActivity reads the card-less config that was just cached.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        takeBus = main.findViewById(R.id.btn_take_bus);
        click(main, R.id.btn_take_bus);
        // Without cards the button is no tab: it stays unchecked and, while logged out, opens the
        // pay login screen and never adds the coupon fragment.
        assertFalse(takeBus.isChecked());
        assertEquals(PayLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(JalrodexCouponFragment.class.getSimpleName()));
        // Once logged in, the same button opens the take-bus screen with the selfCard type
        // instead.
        UserManager.getInstance().setLoggedIn(true);
        click(main, R.id.btn_take_bus);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeBusNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("selfCard", opened.getStringExtra("cardType"));
        click(main, R.id.btn_mine);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void backTwiceExits() {
        // exitPending is static and outlives the activity, so it is cleared first so that the
        // first press counts as the first.
        MainActivity.exitPending = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the confirmation toast and leaves the screen open; the second
        // press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
