/*
 * Screen for one bus line that shows its stops and the live buses, and lets the user pick a stop,
 * collect it or set an arrival reminder. onCreate reads the stops, lives, line and a stop name
 * from the launching Intent, picks the matching stop as currentStop, builds the views and starts a
 * one-shot AMap location fix. Location fixes and StopMessenger messages (the messenger is also
 * handed to the adapter) both feed currentStop, the stop distances and the collect and remind
 * icons, which are looked up in the database by line, stop, city code and phone. A
 * BusLineRefreshTask is posted after the configured refresh interval and removed in onDestroy.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusStopAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.util.RingManager;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.CustomDialog;
import com.zt.publicmodule.core.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the AMap location listener and the MessageHandler callback, so location
 * fixes and stop messages both end up here.
 */
@Deprecated
public class BusLineDetailActivity extends BaseActivity implements AMapLocationListener,MessageHandler.HandlerCallback {

    /**
     * Assigned in initViews from refreshView's background drawable.
     */
    AnimationDrawable refreshAnimation;
    /**
     * The stop the user is at or has picked. It stays null when the Intent's stop name matches no
     * stop and no location fix has chosen one.
     */
    BusStop currentStop;

    BusLine busLine;
    LoadingDialog loadingDialog;
    private int gridItemWidth;
    private int screenWidth;
    private TextView endStopView;
    private TextView startStopView;
    private TextView launchTimeView;
    private TextView priceView;
    private TextView lineNameView;
    private ImageView refreshView;
    TextView remindText;
    /**
     * Recomputed from stopList.size() each time the distances are recalculated.
     */
    private int stopCount;
    private BusDatabaseHelper dbHelper;
    /**
     * Record for this line and stop as last loaded by toggleRemind or created by
     * saveCollectedLine.
     */
    BusLineCollected collectedLine;
    /**
     * Read from the stored user in onResume, so it is still null during onCreate.
     */
    private String phone;

    /**
     * Clears active, which onResume sets back to true.
     */
    @Override
    public void finish() {
        active = false;
        super.finish();
    }

    /**
     * Wraps a stop into a Message whose what code picks the branch in handleMessage: 10 update, 9
     * remove mark, 4 refresh collect state, 2 reset, 5 select, 6 open detail.
     */
    public static class StopMessenger extends MessageHandler {
        public StopMessenger(HandlerCallback sCallback) {
            super(sCallback);
        }

        /**
         * Sent after a location fix chooses a stop. handleMessage then marks the stop selected
         * without reloading the line.
         */
        public void sendStopUpdated(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 10;
            sendMessage(msg);
        }

        /**
         * Handled by removing the adapter's mark on the stop.
         */
        public void sendStopRemoveMark(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 9;
            sendMessage(msg);
        }

        /**
         * Handled only by refreshCollectState. It is the last step of the chain 10 or 5, then 2,
         * then 4.
         */
        public void sendStopRefresh(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 4;
            sendMessage(msg);
        }

        /**
         * Handled by adapter.reset, which then queues a refresh (code 4).
         */
        public void sendStopReset(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 2;
            sendMessage(msg);
        }

        /**
         * Marks a hand-picked stop, which blocks later location fixes from moving currentStop and
         * reloads the line.
         */
        public void sendStopSelected(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 5;
            sendMessage(msg);
        }


        /**
         * Handled by opening BusStopDetailActivity for the stop.
         */
        public void sendStopDetail(BusStop stop) {
            Message msg = new Message();
            msg.obj = stop;
            msg.what = 6;
            sendMessage(msg);
        }

    }

    protected ListView stopListView;

    protected BusStopAdapter adapter;

    /**
     * Passed to BusStopAdapter in initViews, so the adapter and this activity post into the same
     * handleMessage.
     */
    protected StopMessenger messenger = new StopMessenger(this);

    /**
     * Replaced in onCreate by the list from the Intent.
     */
    List<BusStop> stopList = new ArrayList();

    List<BusLive> liveList = new ArrayList();

    /**
     * Together with locateRequested, this decides whether a location fix may replace currentStop.
     */
    private boolean firstLocate = true;

    /**
     * Set by startLoading and cleared by the next location fix or by refreshStopList when a stop
     * is already known.
     */
    private boolean locateRequested = false;

    /**
     * Set in handleMessage when a stop is picked from the list.
     */
    boolean fromStopSelection = false;

    /**
     * Once true, location fixes no longer move currentStop and only remove a stop mark.
     * startLoading clears it.
     */
    private boolean stopSelected = false;

    protected ImageView directionView;
    protected LinearLayout directionLayout;

    protected LinearLayout refreshLayout;

    protected ImageView locationIcon;
    protected LinearLayout locationLayout;

    protected ImageView collectedIcon;
    protected LinearLayout collectedLayout;

    protected LinearLayout clockLayout;
    protected ImageView clockIcon;
    TextView favText;

    /**
     * Runs DismissDialogRunnable. onDestroy removes everything pending on it.
     */
    Handler handler = new Handler();
    boolean headerPending = true;

    /**
     * Passed with liveList to adapter.setLives.
     */
    int liveOffset = 0;
    int selectedPosition = -1;
    boolean manualRefresh;
    boolean initialized;

    /**
     * Needs busLine already set, because it writes the line name and then calls refreshStopList
     * and updateHeader, which read busLine.
     */
    private void initViews() {
        endStopView = (TextView) findViewById(R.id.endStopName);
        startStopView = (TextView) findViewById(R.id.startStopName);
        refreshView = (ImageView) findViewById(R.id.line_detail_refresh);
        launchTimeView = (TextView) findViewById(R.id.launch_time);
        priceView = (TextView) findViewById(R.id.bus_price);
        lineNameView = (TextView) findViewById(R.id.bus_line_name);
        // The background must be set first: getBackground is then cast to AnimationDrawable, which
        // throws ClassCastException if refresh_loading is not a frame animation.
        refreshView.setBackgroundResource(R.drawable.refresh_loading);
        refreshAnimation = (AnimationDrawable) refreshView.getBackground();
        gridItemWidth = (int) getResources().getDimension(R.dimen.bus_line_detail_grid_w);
        screenWidth = DeviceUtil.getScreenWidth(this);
        stopListView = (ListView) findViewById(R.id.line_detail_gridview);
        directionView = (ImageView) findViewById(R.id.line_detail_direction);
        directionLayout = (LinearLayout) findViewById(R.id.line_detail_direction_layout);
        directionLayout.setOnClickListener(new RefreshClickListener(this));
        refreshLayout = (LinearLayout) findViewById(R.id.line_detail_refresh_layout);
        refreshLayout.setOnClickListener(new StartRefreshClickListener(this));
        locationIcon = (ImageView) findViewById(R.id.line_detail_location);
        locationLayout = (LinearLayout) findViewById(R.id.line_detail_location_layout);
        locationLayout.setOnClickListener(new EmptyClickListener(this));
        findViewById(R.id.map_mode).setOnClickListener(new OpenLocusMapClickListener(this));
        findViewById(R.id.pay_button).setOnClickListener(new OpenRideClickListener(this));
        favText=(TextView)findViewById(R.id.fav_text);
        remindText=(TextView)findViewById(R.id.remind_text);
        collectedIcon = (ImageView) findViewById(R.id.line_detail_collected);
        collectedLayout = (LinearLayout) findViewById(R.id.line_detail_collected_layout);
        collectedLayout.setOnClickListener(new CollectClickListener(this));

        clockLayout = (LinearLayout) findViewById(R.id.line_detail_clock_layout);
        clockLayout.setOnClickListener(new StartLineQueryClickListener(this));
        clockIcon = (ImageView) findViewById(R.id.line_detail_clock);
        // The adapter gets the messenger so it can post the stop messages handled in
        // handleMessage.
        adapter = new BusStopAdapter(this, messenger);
        stopListView.setAdapter(adapter);
        // refreshStopList, called a few lines below, replaces this listener with a
        // BusLineDetailItemClickListener.
        stopListView.setOnItemClickListener(new StopItemClickListener(this));
        List<View> views = new ArrayList<View>();

        View adView = LayoutInflater.from(this).inflate(R.layout.fragment_ad, null);
        View naviView = LayoutInflater.from(this).inflate(R.layout.fragment_navi, null);
        // Appends the route suffix character to the line name.
        lineNameView.setText(busLine.getLineName() + "路");
        views.add(adView);
        views.add(naviView);
        findViewById(R.id.ad_Back1).setOnClickListener(new BusLineDetailCloseListener(this));
        // updateHeader runs after refreshStopList, so the start and end labels end up with
        // busLine's names rather than the first and last stop names refreshStopList wrote.
        refreshStopList();
        updateHeader();
    }


    private void updateHeader() {
        startStopView.setText("" + busLine.getStartStopName());
        endStopView.setText("" + busLine.getEndStopName());
        launchTimeView.setText(busLine.getFirstTime() + "-" + busLine.getLastTime());

        // TextUtils.isEmpty is true for both null and "", so either one shows the dash
        // placeholder.
        if (!TextUtils.isEmpty(busLine.getPrice())) {
            priceView.setText("票价 " + busLine.getPrice() + "元");
        } else {
            priceView.setText("票价-元");
        }

        // Both signal icons must hold AnimationDrawable drawables for the casts below, which start
        // their frame animations.
        AppCompatImageView imSignalLine = (AppCompatImageView) findViewById(R.id.secondSignal);
        AppCompatImageView imSignal = (AppCompatImageView) findViewById(R.id.firstSignal);
        ((AnimationDrawable) imSignalLine.getDrawable()).start();
        ((AnimationDrawable) imSignal.getDrawable()).start();
    }

    /**
     * Paints the collect and clock icons orange when the database marks this line and stop as
     * collected or reminded, and grey otherwise. It returns with the icons untouched when
     * currentStop or busLine is null, and any exception leaves them as they were.
     */
    private void refreshCollectState() {
        try {
            if (currentStop == null || busLine == null) {
                return;
            }
            String cityCode = dbHelper.getCityCode();
            // An empty phone is replaced by "0" as the user key, so a user without a phone is
            // looked up as "0".
            if (DatabaseDao.isCollected(database, busLine.getLineId(), currentStop.getStopName(), cityCode,phone.equals("")?"0":phone)) {
                collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
                favText.setTextColor(Color.parseColor("#ff871d"));
            } else {
                collectedIcon.setImageResource(R.drawable.line_detail_collected);
                favText.setTextColor(Color.parseColor("#444c59"));
            }
            if (DatabaseDao.isRemindOpen(database, busLine.getLineId(), currentStop.getStopName(), cityCode,phone.equals("")?"0":phone)) {
                clockIcon.setImageResource(R.drawable.bg_remind_on);
                remindText.setTextColor(Color.parseColor("#ff871d"));
            } else {
                clockIcon.setImageResource(R.drawable.bg_remind_off);
                remindText.setTextColor(Color.parseColor("#444c59"));
            }
        } catch (Exception ex) {
            // 状态刷新失败时忽略
        }
    }

    /**
     * Pushes stopList and liveList into the adapter and checks currentStop against the new stops.
     * If its name is still there, the selection is kept and distances and collect state are
     * refreshed; otherwise the selection is dropped.
     */
    final void refreshStopList() {

        adapter.setStops(stopList);
        adapter.setLives(liveList, liveOffset);
        if (currentStop != null) {
            if (adapter.containsStop(currentStop.getStopName())) {

                // currentStop is taken from adapter.getSelectedStop(), not kept as it was.
                currentStop = adapter.getSelectedStop();
                stopCount = stopList.size();
                // Distances are counted from the current stop's order over stopCount stops.
                adapter.setDistances(StopUtils.distancesFrom(stopCount, currentStop.getOrder()));

                refreshCollectState();
            } else {
                currentStop = null;
                // Dropping the stop also clears the adapter's selected stops, so no row stays
                // highlighted.
                adapter.selectedStops.clear();
            }
            adapter.notifyDataSetChanged();
        }

        // With a stop already known, both flags are cleared, so later fixes leave currentStop
        // alone until startLoading sets locateRequested again.
        if (currentStop != null) {
            firstLocate = false;
            locateRequested = false;
        }

        stopListView.setOnItemClickListener(new BusLineDetailItemClickListener(this));
        stopListView.setOnItemLongClickListener(new BusLineDetailItemLongClickListener(this));

        // The labels follow the first and last stops only when the list is non-empty, and an empty
        // name keeps the existing text.
        if (stopList != null && stopList.size() > 0) {
            BusStop firstStop = stopList.get(0);
            BusStop lastStop = stopList.get(stopList.size() - 1);
            if (!TextUtils.isEmpty(firstStop.getStopName())) {
                startStopView.setText(firstStop.getStopName());
            }
            if (!TextUtils.isEmpty(lastStop.getStopName())) {
                endStopView.setText(lastStop.getStopName());
            }
        }
        launchTimeView.setText(busLine.getFirstTime() + "-" + busLine.getLastTime());
    }

    /**
     * Requests the line by getId2 with a LineDetailCallback stamped with the current timestamp as
     * a string.
     */
    private void requestStopLive() {
        if (currentStop != null) {
            currentStop.getJingdu();
            currentStop.getWeidu();
        }
        String times = "" + DateTimeUtils.getTimestamp();

        LineDetailCallback callback = new LineDetailCallback(this, this, true, times);

        BusApi.getInstance().requestLine(busLine.getId2(),callback);

    }

    /**
     * Requests the line detail by lineId with a StopListCallback stamped with the current
     * timestamp.
     */
    final void requestLineLive() {
        if (currentStop != null) {
            currentStop.getJingdu();
            currentStop.getWeidu();
        }
        String times = "" + DateTimeUtils.getTimestamp();
        StopListCallback callback = new StopListCallback(this, this, true, times);

        BusApi.getInstance().requestDetail(busLine.getLineId(),callback);

    }

    /**
     * Shows the dialog and sets locateRequested so the next fix may choose the nearest stop and
     * dismiss the dialog. Clearing stopSelected allows that even after a stop was picked by hand.
     */
    final void startLoading() {
        loadingDialog.show();
        locateRequested = true;
        stopSelected = false;
        requestStopLive();
    }

    Handler handler2 = new Handler();
    Runnable timeoutTask = new BusLineRefreshTask(this);
    int delaySeconds = 0;
    boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog and dbHelper are created before any view or database work that uses them.
        loadingDialog = new LoadingDialog(this);
        dbHelper = new BusDatabaseHelper(database);
        setContentLayout(R.layout.activity_bus_line_detail, false, false);
        pageType = "2";
        delaySeconds = appSettings.getRefreshInterval();
        // The interval is in seconds. For example, a setting of 30 posts the refresh task after
        // 30000 ms.
        handler2.postDelayed(timeoutTask, delaySeconds * 1000);

        Intent intent = getIntent();
        // The busStopList extra must be present: stopList.size() is called on it directly.
        liveList = intent.getParcelableArrayListExtra("busLiveList");
        stopList = intent.getParcelableArrayListExtra("busStopList");
        stopCount = stopList.size();
        busLine = (BusLine) intent.getParcelableExtra("line");
        String stopName = intent.getStringExtra("stopName");
        // Takes the first stop whose name equals the Intent's stopName. A missing or unmatched
        // name leaves currentStop null.
        for (int i = 0; i < stopList.size(); i++) {
            BusStop mStop = stopList.get(i);
            if (mStop.getStopName().equals(stopName)) {
                currentStop = mStop;
                break;
            }
        }
        // initViews must follow the Intent reads because it uses busLine and stopList. Location
        // starts last, once the adapter holds the stops.
        initViews();
        startLocation();
    }

    /**
     * The linear interpolator keeps the refresh icon rotating at constant speed.
     */
    public void startRotateAnimation() {
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        if (rotateAnim != null) {
            refreshView.startAnimation(rotateAnim);
        }
    }

    /**
     * Needs a non-null currentStop. An open reminder asks for confirmation to cancel. A closed one
     * is opened, or a new open record is saved, only while fewer than three reminders are open.
     * For example, with count 3, both of those paths show the limit toast and return.
     */
    public void toggleRemind() {
        database = getDatabase();
        int count = DatabaseDao.countOpenReminds(database);
        // Looks the record up by stop id and city code, while refreshCollectState looks by stop
        // name and phone.
        collectedLine = DatabaseDao.queryCollected(database, busLine.getLineId(), currentStop.getStopId(), dbHelper.getCityCode());
        if (collectedLine != null && collectedLine.isOpenService()) {
            CancelRemindDialogListener listener = new CancelRemindDialogListener(this);
            CustomDialog dialog = new CustomDialog(this, R.style.MyDialog, "确定要取消提醒吗？", listener);
            dialog.show();
            return;
        } else if (collectedLine != null && !collectedLine.isOpenService()) {
            if (count >= 3) {
                Toast.makeText(this, "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stores the current stop's order with the reopened reminder before saving it and
            // handing it to ArrivalService.
            collectedLine.setOpenService(true);
            collectedLine.setOrder(currentStop.getOrder());
            DatabaseDao.updateCollected(database, collectedLine);
            Intent intent = new Intent(this, ArrivalService.class);
            intent.putExtra("remind", collectedLine);
            startService(intent);
        } else if (collectedLine == null && count < 3) {
            saveCollectedLine();
            Intent intent = new Intent(this, ArrivalService.class);
            intent.putExtra("remind", collectedLine);
            startService(intent);
        } else if (collectedLine == null && count >= 3) {
            Toast.makeText(this, "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            return;
        }
        // Reached only after a reminder was turned on. The collected icon is also lit, because an
        // open reminder always has a stored collected record.
        clockIcon.setImageResource(R.drawable.bg_remind_on);
        remindText.setTextColor(Color.parseColor("#ff871d"));
        collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
        Toast.makeText(this, "候车提醒开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client, then removes the refresh task and any pending
        // dialog dismissal so none of them runs after destruction.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        handler2.removeCallbacks(timeoutTask);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Only when no stop was picked by hand may a fix choose currentStop. Otherwise, or when
        // loc is null, the nearest stop just loses its mark.
        if (loc != null && !stopSelected) {
            List<BusStop> stops = adapter.getStops();
            BusStop stop = StopUtils.findNearestStop(loc, stops);
            // Both flags are cleared, so one fix per request moves currentStop and later fixes do
            // nothing here.
            if (firstLocate || locateRequested) {
                firstLocate = false;
                locateRequested = false;
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                // Skips UI updates while the activity is closing.
                if (!isFinishing()) {

                    if (stop != null) {
                        currentStop = stop;
                        stopCount = stopList.size();
                        adapter.setDistances(StopUtils.distancesFrom(stopCount, currentStop.getOrder()));
                        // Leads to handleMessage 10, which selects the stop, then 2 resets the
                        // adapter, then 4 refreshes the collect state.
                        messenger.sendStopUpdated(stop);
                        refreshCollectState();
                    } else
                        adapter.notifyDataSetChanged();
                }
            }


        } else {
            List<BusStop> stops = adapter.getStops();
            BusStop stop = StopUtils.findNearestStop(loc, stops);
            if (stop != null && !isFinishing()) {
                messenger.sendStopRemoveMark(stop);
            }
        }

    }


    /**
     * The listener is attached before startLocation so the first fix reaches onLocationChanged.
     */
    public void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();

        locationClient.setLocationListener(this);

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode delivers a single fix per startLocation call.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        database = getDatabase();
        // Needs a stored user. An empty phone is later keyed as "0".
        phone = dbHelper.getUser().getPhone();
        List<BusLineCollected> collectedList = DatabaseDao.getCollectedLines(database, dbHelper.getCityCode());
        // 没有运行中的提醒服务时，关闭所有已开启的提醒
        if (ArrivalService.activeCount <= 0) {
            // Runs on every resume, so after the service has stopped, the open flags are turned
            // off before refreshCollectState repaints the clock icon.
            for (int i = 0; i < collectedList.size(); i++) {
                BusLineCollected collected = collectedList.get(i);
                if (collected != null && collected.isOpenService()) {
                    collected.setOpenService(false);
                    DatabaseDao.updateCollected(database, collected);
                }
            }
        }
        this.active = true;
        refreshCollectState();
    }

    /**
     * Builds an open reminder record from busLine and currentStop, with a query count of 1, no
     * vibrations and ring path index 4, then saves it. It leaves the record in collectedLine,
     * which toggleRemind passes to ArrivalService.
     */
    public void saveCollectedLine() {
        String cityCode = dbHelper.getCityCode();
        collectedLine = new BusLineCollected();
        collectedLine.setBusLine(busLine);
        collectedLine.setEndStopName(busLine.getEndStopName());
        collectedLine.setCityCode(cityCode);
        collectedLine.setCurrentStopName(currentStop.getStopName());
        collectedLine.setDirection(busLine.getDirection());
        collectedLine.setIsDeleted(0);
        collectedLine.setJingdu(currentStop.getJingdu());
        // The last query time is the current date and time joined by a space.
        collectedLine.setLastQueryTime(DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime());
        collectedLine.setLineId(busLine.getLineId());
        collectedLine.setOpenService(true);
        collectedLine.setOrder(currentStop.getOrder());
        collectedLine.setPhone(busLine.getLineName());
        collectedLine.setQueryTimes(1);
        collectedLine.setEarilierStop(0);
        collectedLine.setSoundName("默认提示音");
        collectedLine.setSoundPath(RingManager.getRingPath(this, 4));
        collectedLine.setStopId(currentStop.getStopId());
        collectedLine.setUpload(0);
        collectedLine.setVibrationCounts(0);
        collectedLine.setWeidu(currentStop.getWeidu());
        DatabaseDao.saveCollected(database, collectedLine);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message code carries a BusStop in obj.
        BusStop stop = (BusStop) msg.obj;
        switch (msg.what) {
            case 2:
                adapter.reset();
                // Queues code 4, so collect state is refreshed after the adapter reset.
                messenger.sendStopRefresh(stop);
                break;
            case 4:
                refreshCollectState();
                return;
            case 5:
                stopSelected = true;

                currentStop = stop;
                refreshCollectState();
                stopCount = stopList.size();
                adapter.setDistances(StopUtils.distancesFrom(stopCount, currentStop.getOrder()));
                // The reset is queued, so it runs after setSelectedStop and notifyDataSetChanged
                // below.
                messenger.sendStopReset(stop);
                adapter.setSelectedStop(stop);
                adapter.notifyDataSetChanged();
                fromStopSelection = true;
                // The dialog and its timed dismissal are set up only when it is not already
                // showing, so repeated picks don't stack dismiss tasks.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    handler.postDelayed(new DismissDialogRunnable(this), Constant.ActivityStack.DIALOG_TIMEOUT);
                }
                // Reloads the line detail for the newly picked stop.
                requestLineLive();
                break;
            case 9:
                adapter.removeMark(stop);
                adapter.notifyDataSetChanged();
                break;
            case 6:
                Intent intent = new Intent(this, BusStopDetailActivity.class);
                intent.putExtra("busStop", stop);
                startActivity(intent);
                break;
            case 10:
                messenger.sendStopReset(stop);
                adapter.setSelectedStop(stop);
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
