package com.fenvolin.bus.homemodule.ui;

import static com.fenvolin.bus.memodule.MeModuleTest.pick;
import static com.zt.publicmodule.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusLineDetailNewAdapter;
import com.fenvolin.bus.homemodule.adapter.JalrodexLinePlanAdapter;
import com.fenvolin.bus.homemodule.fragment.JalrodexFavoriteNewFragment;
import com.fenvolin.bus.homemodule.fragment.JalrodexHomeFragment;
import com.fenvolin.bus.homemodule.fragment.JalrodexLinePlanFragment;
import com.fenvolin.bus.homemodule.fragment.LinePlanFragment;
import com.fenvolin.bus.homemodule.fragment.JalrodexNearByNewFragment;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.fenvolin.bus.memodule.ui.SettingSoftActivity;
import com.fenvolin.stubserver.BusBackend;
import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.database.TransferHistoryDao;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStationDetail;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.model.Transfer;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewWithFooterAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;
import java.util.Set;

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
        server.backend(BusBackend.class).now = LocalTime.of(9, 0);
        app = RuntimeEnvironment.getApplication();
        // What CustomApplication does at start
        Constant.AppContextHolder.init(app, new Constant.AppConfig.Builder().mainActivity(FragmentActivity.class.getName()).build());
        DatabaseHelper.copyDatabase(app, DatabaseHelper.DB_NAME, R.raw.bus);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ArrivalService.dbHelper = null;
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
        shadowOf(Looper.getMainLooper()).idle();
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
        // A tap on a line's direction opens that line's detail
        RecyclerView list = ReflectionHelpers.getField(f, "recyclerView");
        int line = 0;
        while (!"3".equals(rows.get(line).getType())) {
            line++;
        }
        list.scrollToPosition(line);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.upline_stopName_tv));
        assertEquals(rows.get(line).getLineId0(), ((BusLine) next(f.getActivity()).getParcelableExtra("line")).getLineId());
    }

    /** The label the user sees on a button group: its last child. */
    static View label(View group) {
        return ((ViewGroup) group).getChildAt(((ViewGroup) group).getChildCount() - 1);
    }

    /** Opens line 1路 toward 市政府 the way every list does, then drives the detail screen. */
    @Test
    public void lineDetailShowsStopsAndBusesSwitchesDirectionRefreshesAndCollects() throws Exception {
        final FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StopUtils.showLineDetail(from, "0792-1-0", "市政府", 0, 0, DatabaseHelper.getInstance(app));
        final Intent[] opened = new Intent[1];
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(from).getNextStartedActivity()) != null);
        List<BusStop> stops = opened[0].getParcelableArrayListExtra("busStopList");
        assertEquals(7, stops.size());
        assertEquals("1路", ((BusLine) opened[0].getParcelableExtra("line")).getLineName());

        final BusLineDetailNewActivity a = Robolectric.buildActivity(BusLineDetailNewActivity.class, opened[0]).setup().get();
        final BusLineDetailNewAdapter stopAdapter = a.stopAdapter;
        assertEquals("市政府", stopAdapter.getSelectedStop().getStopName());
        // Live buses arrive from the detail request: at 09:00 a bus of 1路 stands at stop 2
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(stopAdapter, "lives")).isEmpty());
        List<BusLive> lives = ReflectionHelpers.getField(stopAdapter, "lives");
        int order = lives.get(0).getOrder();
        assertTrue(stopAdapter.getArrivalTips()[0].toString().contains("还有2站"));

        // Refresh after the saved interval (10 s) shows where the buses are now
        server.backend(BusBackend.class).now = LocalTime.of(9, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> ((List<BusLive>) ReflectionHelpers.getField(stopAdapter, "lives")).get(0).getOrder() != order);

        // The refresh button asks again at once
        server.backend(BusBackend.class).now = LocalTime.of(9, 10);
        int shown = ((List<BusLive>) ReflectionHelpers.getField(stopAdapter, "lives")).get(0).getOrder();
        tap(label(a.findViewById(R.id.line_detail_refresh_layout)));
        waitFor(() -> ((List<BusLive>) ReflectionHelpers.getField(stopAdapter, "lives")).get(0).getOrder() != shown);

        // Collect the selected stop, then take it back
        tap(a.findViewById(R.id.fav_text));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseDao.getCollectedLines(DatabaseHelper.getInstance(app), "0792").size());
        tap(a.findViewById(R.id.fav_text));
        assertEquals("收藏取消", ShadowToast.getTextOfLatestToast());
        assertTrue(DatabaseDao.getCollectedLines(DatabaseHelper.getInstance(app), "0792").isEmpty());
        // The bell opens a reminder for the stop; the map button shows the line on the map
        tap(a.findViewById(R.id.remind_text));
        assertEquals("候车提醒开启", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseDao.countOpenReminds(DatabaseHelper.getInstance(app)));
        tap(label(a.findViewById(R.id.map_mode)));
        assertEquals(LineLocusByMapActivity.class.getName(), next(a).getComponent().getClassName());

        // The direction button loads the other direction of the line
        tap(label(a.findViewById(R.id.line_detail_direction_layout)));
        waitFor(() -> "0792-1-1".equals(a.busLine.getLineId()));
        assertEquals("滨江路", ((BusStop) stopAdapter.getmData().get(0)).getStopName());
    }

    /** Collects a line at a stop (as the detail screen's collect button does), optionally with its reminder on. */
    static BusLineCollected collect(String line, String stop, boolean remind) {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        BusLine l = new Gson().fromJson(line, BusLine.class);
        BusStop s = new Gson().fromJson(stop, BusStop.class);
        DatabaseDao.toggleCollect(RuntimeEnvironment.getApplication(), db, "0792", l, s);
        BusLineCollected c = DatabaseDao.queryCollected(db, l.getLineId(), s.getStopId(), "0792");
        c.setOpenService(remind);
        DatabaseDao.updateCollected(db, c);
        return c;
    }

    static final String LINE_1 = "{lineId:'0792-1-0',lineName:'1路',endStopName:'滨江路'}";
    static final String CITY_HALL = "{stopId:'079204',stopName:'市政府',order:4,jingdu:116.002,weidu:29.705}";

    @Test
    public void favouritesTabShowsArrivalsAndDeletesAfterConfirm() throws Exception {
        collect(LINE_1, CITY_HALL, false);
        final JalrodexFavoriteNewFragment f = host(new JalrodexFavoriteNewFragment());
        final BaseRecycleViewWithFooterAdapter adapter = ReflectionHelpers.getField(f, "adapter");
        // The server's count for the row: the 09:00 bus stands two stops before 市政府
        waitFor(() -> "2".equals(((BusLineCollected) adapter.getmData().get(0)).getStopNum()));
        RecyclerView list = ReflectionHelpers.getField(f, "recyclerView");
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(com.zt.publicmodule.R.id.dialog_btn02).performClick();
        assertTrue(DatabaseDao.getCollectedLines(DatabaseHelper.getInstance(app), "0792").isEmpty());
        assertTrue(adapter.getmData().isEmpty());
    }

    /** The clock of a favourite starts ArrivalService, which polls the line and notifies once the bus heads to the stop. */
    @Test
    public void arrivalReminderNotifiesWhenTheBusHeadsToTheStop() throws Exception {
        server.backend(BusBackend.class).now = LocalTime.of(9, 3); // a 1路 bus heading from stop 3 to 市政府
        collect(LINE_1, CITY_HALL, false);
        JalrodexFavoriteNewFragment f = host(new JalrodexFavoriteNewFragment());
        RecyclerView list = ReflectionHelpers.getField(f, "recyclerView");
        list.getChildAt(0).findViewById(R.id.collect_clock_image).performClick();
        assertEquals("候车提醒开启", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<ArrivalService> service = Robolectric.buildService(ArrivalService.class, started).create();
        service.startCommand(0, 1);
        waitForNotice("市政府站即将到站");
        service.destroy();
    }

    /** At most three reminders may be open: a fourth is refused. */
    @Test
    public void fourthReminderIsRefused() throws Exception {
        collect("{lineId:'0792-2-0'}", "{stopId:'079204',stopName:'市政府'}", true);
        collect("{lineId:'0792-K3-0'}", "{stopId:'079204',stopName:'市政府'}", true);
        collect("{lineId:'0792-1-1'}", "{stopId:'079204',stopName:'市政府'}", true);
        collect(LINE_1, CITY_HALL, false);
        JalrodexFavoriteNewFragment f = host(new JalrodexFavoriteNewFragment());
        RecyclerView list = ReflectionHelpers.getField(f, "recyclerView");
        List<BusLineCollected> rows = ((BaseRecycleViewWithFooterAdapter) ReflectionHelpers.getField(f, "adapter")).getmData();
        int closed = 0;
        while (rows.get(closed).isOpenService()) {
            closed++;
        }
        list.scrollToPosition(closed);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(closed).itemView.findViewById(R.id.collect_clock_image).performClick();
        assertEquals("最多允许开启三个提醒！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getNextStartedService() == null);
    }

    static Intent next(final android.app.Activity a) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Stop detail: the lines through the stop with their next stops; a row opens that line; the destination box takes a picked stop. */
    @Test
    public void stopDetailListsLinesOpensOneAndTakesADestination() throws Exception {
        Intent in = new Intent(app, BusStopDetailActivity.class).putExtra("busStop", new Gson().fromJson(CITY_HALL, BusStop.class));
        final BusStopDetailActivity a = Robolectric.buildActivity(BusStopDetailActivity.class, in).setup().get();
        final ListView rows = a.findViewById(R.id.stop_listview);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        BusStationDetail first = (BusStationDetail) rows.getAdapter().getItem(0);
        assertEquals("1路", first.getLineName());
        assertEquals("浔阳路口", first.getUpLineNextStationName());
        rows.performItemClick(null, 0, 0);
        assertEquals("0792-1-0", ((BusLine) next(a).getParcelableExtra("line")).getLineId());

        tap(a.findViewById(R.id.end_stop_name_tv));
        Intent pick = next(a);
        BusQueryDestinationActivity d = Robolectric.buildActivity(BusQueryDestinationActivity.class, pick).setup().get();
        ((EditText) d.findViewById(R.id.bus_search)).setText("火车");
        ((ListView) d.findViewById(R.id.bus_listview)).performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(pick, 2, shadowOf(d).getResultIntent());
        assertEquals("火车站", ((TextView) a.findViewById(R.id.end_stop_name_tv)).getText().toString());
    }

    /** Search: lines first, then stops; a stop opens its detail and goes to the history an empty field shows. */
    @Test
    public void searchFindsLinesAndStopsAndAnEmptyFieldShowsHistory() throws Exception {
        // The home tab's search bar opens the search
        JalrodexHomeFragment home = host(new JalrodexHomeFragment());
        tap(label(home.getView().findViewById(R.id.ll_title_search)));
        final BusQueryActivity a = Robolectric.buildActivity(BusQueryActivity.class, next(home.getActivity())).setup().get();
        final ListView list = a.findViewById(R.id.bus_listview);
        EditText field = a.findViewById(R.id.bus_search);
        field.setText("路");
        waitFor(() -> list.getAdapter().getCount() == 8 + 1); // 3 lines both ways, 浔阳路口, 滨江路, footer
        assertTrue(list.getAdapter().getItem(0) instanceof com.fenvolin.bus.homemodule.entity.BusLine);
        field.setText(""); // no history yet: an emptied field says so again
        TextView notice = a.findViewById(R.id.clean_history);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("暂无历史记录", notice.getText().toString());
        field.setText("路");
        waitFor(() -> list.getAdapter().getCount() == 8 + 1);
        field.setText("路口"); // filters the first answer
        assertEquals(1 + 1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("浔阳路口", ((BusStop) next(a).getParcelableExtra("busStop")).getStopName());

        field.setText("");
        assertEquals(1 + 1, list.getAdapter().getCount());
        assertEquals("浔阳路口", ((com.fenvolin.bus.homemodule.entity.BusStop) list.getAdapter().getItem(0)).getSn());
        assertEquals("清除历史记录", ((TextView) a.findViewById(R.id.clean_history)).getText().toString());
    }

    /** Stops map: its title, stops around the fix, more where the map moves to (each stop once), a marker's window opens its stop. */
    @Test
    public void nearbyStopsMapLoadsAroundTheFixAndWhereTheMapMoves() throws Exception {
        final NearbyStopActivity a = Robolectric.buildActivity(NearbyStopActivity.class).setup().get();
        assertEquals("周边站点", ((TextView) a.findViewById(com.zt.publicmodule.R.id.titleText)).getText().toString());
        final Set<BusStop> shown = a.nearbyStops;
        waitFor(() -> names(shown).contains("市政府"));
        assertTrue(!names(shown).contains("火车站"));
        AMap map = a.aMap;
        // 十里大道: the area holds 火车站 and again 人民医院
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.6968, 115.9885), 16));
        waitFor(() -> names(shown).contains("火车站"));
        assertEquals(1, java.util.Collections.frequency(names(shown), "人民医院"));
        a.onInfoWindowClick(new Marker(new MarkerOptions().title("火车站")));
        assertEquals("火车站", ((BusStop) next(a).getParcelableExtra("busStop")).getStopName());
    }

    static List<String> names(Set<BusStop> stops) {
        List<String> names = new java.util.ArrayList<>();
        for (BusStop s : stops) {
            names.add(s.getStopName());
        }
        return names;
    }

    /** Route planning: from 火车站 to a place found by keyword, a ride on 1路 in the plan list and its detail screen, and the saved history. */
    @Test
    public void linePlanSearchesPickedPointsShowsPlansAndKeepsHistory() throws Exception {
        Constant.ActivityStack.latitude = 29.6921; // the fix: 火车站
        Constant.ActivityStack.longitude = 115.9812;
        final JalrodexLinePlanFragment f = host(new JalrodexLinePlanFragment());
        FragmentActivity host = f.getActivity();
        ((TextView) ReflectionHelpers.getField(f, "downStopNameView")).performClick();
        Intent pick = next(host);
        assertEquals("1", pick.getStringExtra("titleFlag"));
        SearchPoiActivity poi = Robolectric.buildActivity(SearchPoiActivity.class, pick).setup().get();
        ((EditText) poi.findViewById(R.id.search_key)).setText("浔阳");
        final ListView pois = poi.findViewById(R.id.search_poi_listview);
        waitFor(() -> pois.getAdapter().getCount() > 1); // results and the history footer
        pois.performItemClick(null, 0, 0);
        assertEquals(1004, shadowOf(poi).getResultCode());
        Intent end = shadowOf(poi).getResultIntent();
        assertEquals(29.7093, end.getDoubleExtra("lat", 0), 1e-6); // 浔阳路口 at its own position
        f.onActivityResult(0, 1004, end);

        final JalrodexLinePlanAdapter adapter = ReflectionHelpers.getField(f, "adapter");
        waitFor(() -> !adapter.isShowHistory());
        assertEquals(1 + 1, adapter.getItemCount()); // header and the one line that serves the trip
        RecyclerView plans = ReflectionHelpers.getField(f, "recyclerView");
        assertEquals("1路", text(plans.findViewHolderForAdapterPosition(1).itemView, R.id.discribleView));
        List<Transfer> history = TransferHistoryDao.queryAllTransfers(DatabaseHelper.getInstance(app));
        assertEquals("我的位置", history.get(0).getStartPosition());
        assertEquals("浔阳路口", history.get(0).getEndPosition());

        tap(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.discribleView));
        TransPlanActivity plan = Robolectric.buildActivity(TransPlanActivity.class, next(host)).setup().get();
        assertEquals("1路", text(((android.view.ViewGroup) plan.findViewById(R.id.view_pager)).getChildAt(0), R.id.title));
        ListView steps = plan.findViewById(R.id.trans_listview);
        TextView detail = plan.findViewById(R.id.detail_click);
        assertEquals(View.GONE, steps.getVisibility());
        assertEquals("详情", detail.getText().toString());
        tap(detail); // 详情 shows the steps
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals("关闭", detail.getText().toString());
        assertEquals("乘坐1路到达浔阳路口", text(steps.getAdapter().getView(0, null, steps), R.id.discrible_text));

        // Leaving the tab goes back to the history
        f.setUserVisibleHint(false);
        assertTrue(adapter.isShowHistory());
        assertEquals(1 + 1 + 1, adapter.getItemCount()); // header, one history row, clear footer
        // A history row plans that route again
        shadowOf(Looper.getMainLooper()).idle();
        tap(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.histroy_end));
        waitFor(() -> !adapter.isShowHistory());
    }

    /** The swap of the old line-plan tab saves each name with its own point. */
    @Test
    public void linePlanSwapSavesEachNameWithItsOwnPoint() throws Exception {
        Constant.ActivityStack.latitude = 29.6921; // the fix: 火车站
        Constant.ActivityStack.longitude = 115.9812;
        LinePlanFragment f = host(new LinePlanFragment());
        f.onActivityResult(0, 1004, new Intent().putExtra("latlng", new LatLng(29.7093, 115.9905)).putExtra("end", "浔阳路口"));
        f.swapPoints();
        Transfer swapped = TransferHistoryDao.queryAllTransfers(DatabaseHelper.getInstance(app)).stream()
                .filter(t -> t.getStartLat() == 29.7093).findFirst().get();
        assertEquals("浔阳路口", swapped.getStartPosition());
        assertEquals("我的位置", swapped.getEndPosition());
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Map point picker: the pin names the place nearest the map centre, where the map is dragged to; SearchPoiActivity hands it on as the start. */
    @Test
    public void mapPointPickerReturnsThePoiAtTheCentre() throws Exception {
        final SelectMapPointActivity a = Robolectric.buildActivity(SelectMapPointActivity.class).setup().get();
        waitFor(() -> a.selectedPoint != null);
        assertEquals("市政府", a.marker.getTitle()); // the fix
        assertEquals("地图选点", ((TextView) a.findViewById(com.zt.publicmodule.R.id.titleText)).getText().toString());
        ((MapView) a.findViewById(R.id.mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.7, 116.005), 16));
        waitFor(() -> a.selectedPoint.getLatitude() != 29.705);
        // The pin's info window tap (the stand-in map draws no window to tap)
        new SelectMapInfoWindowClickListener(a).onInfoWindowClick(null);
        assertEquals(1009, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("甘棠公园", back.getStringExtra("name"));
        assertEquals(29.7009, back.getDoubleExtra("lat", 0), 1e-6);

        Intent in = new Intent(app, SearchPoiActivity.class).putExtra("titleFlag", "0");
        SearchPoiActivity poi = Robolectric.buildActivity(SearchPoiActivity.class, in).setup().get();
        tap(label(poi.findViewById(R.id.map_location_layout)));
        shadowOf(poi).receiveResult(next(poi), 1009, back);
        assertEquals(1003, shadowOf(poi).getResultCode());
        assertEquals("甘棠公园", shadowOf(poi).getResultIntent().getStringExtra("start"));
        // or the device's own place as the start
        SearchPoiActivity mine = Robolectric.buildActivity(SearchPoiActivity.class, in).setup().get();
        tap(label(mine.findViewById(R.id.my_location_layout)));
        assertEquals("我的位置", shadowOf(mine).getResultIntent().getStringExtra("start"));
    }

    /** Line on the map: the line's stations framed by the camera, then its running buses (at 09:00 two 1路 buses run). */
    @Test
    public void lineMapDrawsTheRunningBuses() throws Exception {
        Intent in = new Intent(app, LineLocusByMapActivity.class).putExtra("busLine", new Gson().fromJson(LINE_1, BusLine.class));
        final RecordingLineMap a = Robolectric.buildActivity(RecordingLineMap.class, in).setup().get();
        assertEquals("1路", ((TextView) a.findViewById(com.zt.publicmodule.R.id.titleText)).getText().toString());
        waitFor(() -> a.drawn.size() == 2);
        // The line's ends (火车站, 滨江路) lie inside the map view, spread over more than half its width
        android.graphics.Point west = a.mapView.getMap().getProjection().toScreenLocation(new LatLng(29.6921, 115.9812));
        android.graphics.Point east = a.mapView.getMap().getProjection().toScreenLocation(new LatLng(29.7168, 116.0205));
        assertTrue(west.x > 0 && east.x < a.mapView.getWidth() && east.x - west.x > a.mapView.getWidth() / 2);
        assertTrue(east.y > 0 && west.y < a.mapView.getHeight());
    }

    static class RecordingLineMap extends LineLocusByMapActivity {
        final List<BusLive> drawn = new java.util.ArrayList<>();

        @Override
        void drawBusMarkers(List<BusLive> buses) {
            drawn.addAll(buses);
            super.drawBusMarkers(buses);
        }
    }

    void waitForNotice(final String text) throws Exception {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (text.equals(shadowOf(n).getContentText())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** 设置: "提前3站" and a ring of the device; the reminder then notifies when a bus heads to the stop three before, with that ring. */
    @Test
    public void remindSettingsEarlyCountMakesTheReminderNotifyEarlier() throws Exception {
        // The device has a notification sound, and its ring volume is up
        ContentValues sound = new ContentValues();
        sound.put("title", "叮咚");
        sound.put("title_key", "叮咚");
        sound.put("is_notification", 1);
        Uri ring = app.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, sound);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        SettingSoftActivity s = Robolectric.buildActivity(SettingSoftActivity.class).setup().get();
        pick(s, com.fenvolin.bus.memodule.R.id.toRemind, 3);
        pick(s, com.fenvolin.bus.memodule.R.id.toRemindRing, 1);
        assertEquals("提前3站", ((TextView) s.findViewById(com.fenvolin.bus.memodule.R.id.remind_text)).getText().toString());
        assertEquals("叮咚", ((TextView) s.findViewById(com.fenvolin.bus.memodule.R.id.remind_ring_text)).getText().toString());

        final List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // 08:59: a 1路 bus heads to stop 2, three before 浔阳路口 (stop 5)
        server.backend(BusBackend.class).now = LocalTime.of(8, 59);
        BusLineCollected remind = collect(LINE_1, "{stopId:'079205',stopName:'浔阳路口',order:5}", true);
        Intent start = new Intent(app, ArrivalService.class).putExtra("remind", remind);
        ServiceController<ArrivalService> service = Robolectric.buildService(ArrivalService.class, start).create();
        service.startCommand(0, 1);
        waitForNotice("浔阳路口站即将到站");
        service.destroy();
        ShadowMediaPlayer played = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(app, ring), played.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
    }

    /** Switching one favourite's reminder off ends that reminder's task; the other keeps polling. */
    @Test
    public void switchingOneReminderOffKeepsTheOther() throws Exception {
        BusLineCollected one = collect(LINE_1, CITY_HALL, true);
        BusLineCollected two = collect("{lineId:'0792-2-0',lineName:'2路'}", "{stopId:'079204',stopName:'市政府',order:3}", true);
        ServiceController<ArrivalService> service = Robolectric.buildService(ArrivalService.class).create();
        service.withIntent(new Intent(app, ArrivalService.class).putExtra("remind", one)).startCommand(0, 1);
        service.withIntent(new Intent(app, ArrivalService.class).putExtra("remind", two)).startCommand(0, 2);
        JalrodexFavoriteNewFragment f = host(new JalrodexFavoriteNewFragment());
        List<BusLineCollected> rows = ((BaseRecycleViewWithFooterAdapter) ReflectionHelpers.getField(f, "adapter")).getmData();
        int row = "0792-1-0".equals(rows.get(0).getLineId()) ? 0 : 1;
        RecyclerView list = ReflectionHelpers.getField(f, "recyclerView");
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.collect_clock_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.zt.publicmodule.R.id.dialog_btn02).performClick();
        assertEquals("候车提醒已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getNextStoppedService() == null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertEquals(1, ArrivalService.activeCount);
        assertTrue(ArrivalService.futures.containsKey("0792-2-0079204"));
        service.destroy();
    }
}
