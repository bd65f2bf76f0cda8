package com.fenvolin.bus.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenvolin.bus.homemodule.fragment.JalrodexNearByNewFragment;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.fenvolin.stubserver.BusBackend;
import com.fenvolin.stubserver.StubServer;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewWithFooterAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.util.List;

/** The home part's jobs against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeJobsTest {

    /** One server per test JVM: the bus API client keeps the address it was built with. */
    static StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.backend(BusBackend.class).now = LocalTime.of(9, 3);
        app = RuntimeEnvironment.getApplication();
        // What CustomApplication does at start
        Constant.AppContextHolder.init(app, new Constant.AppConfig.Builder().build());
        DatabaseHelper.copyDatabase(app, DatabaseHelper.DB_NAME, R.raw.bus);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        Constant.ActivityStack.latitude = 0;
        Constant.ActivityStack.longitude = 0;
    }

    /** Idles the main looper until the condition holds (network answers arrive on it). */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Starts LocationService as the nearby tab does; the stand-in fix is near 市政府. */
    static void locate(Intent started) {
        ServiceController<LocationService> c = Robolectric.buildService(LocationService.class, started).create();
        c.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nearbyTabListsStopsNearestFirstFromTheDeviceLocation() throws Exception {
        final JalrodexNearByNewFragment f = host(new JalrodexNearByNewFragment());
        // No fix yet: the tab starts LocationService, whose fix posts the reload
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        locate(started);
        final BaseRecycleViewWithFooterAdapter adapter = ReflectionHelpers.getField(f, "adapter");
        waitFor(() -> f.hasData());
        List<Nearby> rows = adapter.getmData();
        assertEquals("1", rows.get(0).getType());
        assertEquals("市政府", rows.get(0).getStopName());
        int last = -1;
        for (Nearby row : rows) {
            if ("1".equals(row.getType())) {
                assertTrue(row.getDistance() >= last);
                last = row.getDistance();
            }
        }
    }
}
