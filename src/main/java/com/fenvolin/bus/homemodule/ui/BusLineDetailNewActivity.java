/*
 * Shows one bus line as a horizontal list of stops with live buses, picks a current stop and lets
 * the user mark it as a favorite or turn on an arrival reminder. onCreate reads the line, its
 * stops and live buses from the intent, matches the requested stop name, builds the views,
 * requests fresh line detail, starts a one-shot location fix and loads the banner config. The
 * adapter and the location callback report stop events through StopMessenger, and they come back
 * to handleMessage on this activity. currentStop, stopList, liveList and the firstLocation,
 * locating and manualStop flags are shared by all of these paths. Reminders are saved through
 * DatabaseDao and handed to ArrivalService, and onResume turns saved reminders off again whenever
 * that service reports no active instances.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusLineDetailNewAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.util.RingManager;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.AdBannerManager;
import com.zt.publicmodule.core.widget.CustomDialog;
import com.zt.publicmodule.core.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BusLineDetailNewActivity extends BaseActivity implements AMapLocationListener, MessageHandler.HandlerCallback {
    /**
     * Kept equal to stopList.size() each time currentStop is set by intent, location or user pick.
     */
    private int stopCount;
    private int screenWidth;
    private int gridWidth;
    private BusDatabaseHelper userManager;
    private String phone;
    /**
     * Built with this activity as its callback, so every message it sends ends up in handleMessage
     * below.
     */
    protected StopMessenger stopMessenger = new StopMessenger(this);
    protected RecyclerView stopRecycler;
    ArrayList<BusLive> liveList = new ArrayList<>();
    /**
     * True until the first location fix arrives or refreshStops confirms a current stop; only then
     * may a fix replace currentStop.
     */
    private boolean firstLocation = true;
    /**
     * Set by showLoadingAndRequest so the next location fix reselects the nearest stop even after
     * the first fix was used.
     */
    private boolean locating = false;
    boolean stopPicked = false;
    /**
     * Set when the user taps a stop; while true, location fixes never change currentStop, until
     * showLoadingAndRequest clears it.
     */
    private boolean manualStop = false;
    Handler uiHandler = new Handler();
    LoadingDialog loadingDialog;
    BusLine busLine;
    BusStop currentStop;
    BusLineCollected collectedLine;
    boolean autoRefresh = true;
    int lastIndex = 0;
    private int pendingIndex = 0;
    private AMapLocationClientOption locationOption = null;
    /**
     * Seconds between refreshes from the app settings; multiplied by 1000 because postDelayed
     * takes milliseconds.
     */
    int refreshInterval = 0;
    boolean initialized = false;

    /**
     * Cleared in finish and set again in onResume, so it shows whether the page is still in use.
     */
    boolean active = true;

    Handler refreshHandler = new Handler();

    /**
     * Posted once in onCreate and removed in onDestroy so it cannot run after the page is gone.
     */
    Runnable refreshRunnable = new RefreshRunnable(this);

    protected BusLineDetailNewAdapter stopAdapter;

    private TextView lineNameView;
    private TextView startStopView;
    private TextView endStopView;
    TextView secondStopDescView;
    TextView favView;
    TextView remindView;
    TextView stopDescView;
    private ImageView refreshIcon;
    protected ImageView directionIcon;
    protected ImageView collectedIcon;
    protected ImageView locationIcon;
    protected ImageView clockIcon;
    private TextView launchTimeView;
    private TextView priceView;

    protected LinearLayout directionLayout;
    protected LinearLayout collectedLayout;
    protected LinearLayout locationLayout;
    protected LinearLayout clockLayout;
    protected LinearLayout refreshLayout;

    private AMapLocationClient locationClient;
    AnimationDrawable refreshAnimation;

    /**
     * Replaced in onCreate by the list from the intent; the adapter is handed this same list in
     * initViews and refreshStops.
     */
    ArrayList<BusStop> stopList = new ArrayList<>();

    AdBannerManager adBannerManager;

    /**
     * Asks DrawAbleManager for the MODE5 drawable list; the result is handled by AdBannerCallback,
     * which gets this activity.
     */
    private void loadDrawConfig() {

        DrawAbleManager.loadDrawAbleList(DrawAbleConstant.DrawType.MODE5.toString(), new AdBannerCallback(this));
    }

    /**
     * Must run after onCreate has set busLine and currentStop, because it reads the line name and
     * scrolls to the current stop.
     */
    private void initViews() {
        startStopView = findViewById(R.id.startStopName);
        endStopView = findViewById(R.id.endStopName);
        refreshIcon = findViewById(R.id.line_detail_refresh);
        launchTimeView = findViewById(R.id.launch_time);
        priceView = findViewById(R.id.bus_price);
        lineNameView = findViewById(R.id.bus_line_name);
        refreshIcon.setBackgroundResource(R.drawable.refresh_loading);
        // The cast holds only because the background was set to the refresh_loading animation list
        // on the line above.
        refreshAnimation = (AnimationDrawable) refreshIcon.getBackground();
        gridWidth = (int) getResources().getDimension(R.dimen.bus_line_detail_grid_w);
        screenWidth = DeviceUtil.getScreenWidth(this);

        stopDescView = findViewById(R.id.stop_desc);
        secondStopDescView = findViewById(R.id.second_stop_desc);

        stopRecycler = findViewById(R.id.rv_bus_line_detail);
        stopRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        directionIcon = findViewById(R.id.line_detail_direction);
        directionLayout = findViewById(R.id.line_detail_direction_layout);
        directionLayout.setOnClickListener(new BusLineDetailNewClickListener(this));

        refreshLayout = findViewById(R.id.line_detail_refresh_layout);
        refreshLayout.setOnClickListener(new BusLineDetailStartClickListener(this));

        locationIcon = findViewById(R.id.line_detail_location);
        locationLayout = findViewById(R.id.line_detail_location_layout);
        locationLayout.setOnClickListener(new BusLineDetailEmptyClickListener(this));

        findViewById(R.id.map_mode).setOnClickListener(new BusLineMapClickListener(this));
        findViewById(R.id.pay_button).setOnClickListener(new BusLineTakeBusClickListener(this));

        favView = findViewById(R.id.fav_text);
        remindView = findViewById(R.id.remind_text);

        collectedIcon = findViewById(R.id.line_detail_collected);
        collectedLayout = findViewById(R.id.line_detail_collected_layout);
        collectedLayout.setOnClickListener(new BusLineCollectClickListener(this));

        clockLayout = findViewById(R.id.line_detail_clock_layout);
        clockLayout.setOnClickListener(new BusLineStopSelectClickListener(this));
        clockIcon = findViewById(R.id.line_detail_clock);
        // The adapter gets stopMessenger plus the click listeners, so taps on stop items come back
        // as messages to handleMessage.
        stopAdapter = new BusLineDetailNewAdapter(stopMessenger, new RecyclerItemClickListener(this), new RecyclerItemLongClickListener(this));
        stopAdapter.setmData(stopList);
        stopRecycler.setAdapter(stopAdapter);

        List<View> mTabContents = new ArrayList<>();
        View bannerView = LayoutInflater.from(this).inflate(R.layout.fragment_ad, null);
        View misuView = LayoutInflater.from(this).inflate(R.layout.fragment_navi, null);
        lineNameView.setText(busLine.getLineName());
        mTabContents.add(bannerView);
        mTabContents.add(misuView);

        findViewById(R.id.ad_Back1).setOnClickListener(new FinishClickListener(this));

        // Starts the network request, while refreshStops below renders the intent data at once so
        // the list is not empty meanwhile.
        requestLineDetail();

        refreshStops();
        if (currentStop != null) {
            // Stop order is 1-based and adapter positions are 0-based, so a stop with order 1 is
            // scrolled to position 0.
            stopRecycler.scrollToPosition(currentStop.getOrder() - 1);
        }

        showLineInfo();
    }

    /**
     * Fills the header from busLine and starts both signal animations; the signal drawables must
     * be AnimationDrawable or the casts throw.
     */
    private void showLineInfo() {
        startStopView.setText("" + busLine.getStartStopName());
        endStopView.setText("" + busLine.getEndStopName());
        launchTimeView.setText(busLine.getFirstTime() + "-" + busLine.getLastTime());
        // An empty price leaves the label blank; otherwise a price of 2 shows as "票价 2元".
        priceView.setText(TextUtils.isEmpty(busLine.getPrice()) ? "" : "票价 " + busLine.getPrice() + "元");

        AppCompatImageView firstAnimation = findViewById(R.id.secondSignal);
        AppCompatImageView secondAnimation = findViewById(R.id.firstSignal);
        AnimationDrawable animationDrawable1 = (AnimationDrawable) firstAnimation.getDrawable();
        AnimationDrawable animationDrawable2 = (AnimationDrawable) secondAnimation.getDrawable();
        animationDrawable1.start();
        animationDrawable2.start();
    }

    /**
     * Does nothing unless both currentStop and busLine are set; otherwise it asks the database
     * twice, keyed by line id, stop name, city code and phone.
     */
    private void refreshCollectState() {

        try {
            if (currentStop != null && busLine != null) {
                String key = userManager.getCityCode();
                // An empty phone is sent as "0", so users who are not logged in share one key for
                // favorites and reminders.
                if (DatabaseDao.isCollected(database, busLine.getLineId(),
                        currentStop.getStopName(), key, TextUtils.isEmpty(phone) ? "0" : phone)) {
                    collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
                    favView.setTextColor(Color.parseColor("#ff871d"));
                } else {
                    collectedIcon.setImageResource(R.drawable.line_detail_collected);
                    favView.setTextColor(Color.parseColor("#444c59"));
                }
                if (DatabaseDao.isRemindOpen(database, busLine.getLineId(),
                        currentStop.getStopName(), key, TextUtils.isEmpty(phone) ? "0" : phone)) {
                    clockIcon.setImageResource(R.drawable.bg_remind_on);
                    remindView.setTextColor(Color.parseColor("#ff871d"));
                } else {
                    clockIcon.setImageResource(R.drawable.bg_remind_off);
                    remindView.setTextColor(Color.parseColor("#444c59"));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-renders the stop list and header from stopList and liveList; called from initViews and
     * can be called again when new data arrives.
     */
    final void refreshStops() {
        stopAdapter.setmData(stopList);
        if (currentStop != null) {
            // Matching is by stop name, so a stop that is no longer in the list drops currentStop,
            // and a match swaps in the adapter's own instance.
            boolean ts = stopAdapter.selectStopByName(currentStop.getStopName());
            if (!ts) {
                currentStop = null;
            } else {
                currentStop = stopAdapter.getSelectedStop();
                stopCount = stopList.size();
                refreshCollectState();
            }
        }
        stopAdapter.setBusLives(liveList);
        stopAdapter.notifyDataSetChanged();
        // The adapter returns the two description lines for the selected stop; the array must hold
        // at least two entries.
        Spanned[] strings = stopAdapter.getStopDescriptions();
        stopDescView.setText(strings[0]);
        secondStopDescView.setText(strings[1]);

        // A confirmed current stop marks location as done, so a later location fix does not move
        // the selection.
        if (currentStop != null) {
            firstLocation = false;
            locating = false;
        }
        // The header ends follow the list: for stops A, B, C the start shows A and the end shows
        // C, unless a name is empty.
        if (stopList != null && stopList.size() > 0) {
            BusStop first = stopList.get(0);
            BusStop last = stopList.get(stopList.size() - 1);
            if (!TextUtils.isEmpty(first.getStopName())) {
                startStopView.setText(first.getStopName());
            }
            if (!TextUtils.isEmpty(last.getStopName())) {
                endStopView.setText(last.getStopName());
            }
        }
        launchTimeView.setText(busLine.getFirstTime() + "-" + busLine.getLastTime());
    }

    /**
     * Requests live bus positions for the line by getId2; the timestamp string goes to the
     * callback with the request.
     */
    private void requestLiveBuses() {
        if (currentStop != null) {
            currentStop.getJingdu();
            currentStop.getWeidu();
        }

        String version = "" + DateTimeUtils.getTimestamp();

        LineDetailNewCallback callback = new LineDetailNewCallback(this, this, true, version);
        BusApi.getInstance().requestLine(busLine.getId2(), callback);
    }

    /**
     * Requests the line's stop list by getLineId, with a timestamp string for
     * LineDetailNewCallback's sibling StopListNewCallback.
     */
    final void requestLineDetail() {
        if (currentStop != null) {
            currentStop.getJingdu();
            currentStop.getWeidu();
        }

        String version = "" + DateTimeUtils.getTimestamp();

        StopListNewCallback callback = new StopListNewCallback(this, this, true, version);
        BusApi.getInstance().requestDetail(busLine.getLineId(), callback);
    }

    /**
     * Lets the next location fix pick the stop again by setting locating and clearing manualStop,
     * then requests live buses behind the loading dialog.
     */
    final void showLoadingAndRequest() {
        loadingDialog.show();
        locating = true;
        manualStop = false;
        requestLiveBuses();
    }

    /**
     * 小铃铛，添加候车提醒
     */
    public void toggleRemind() {

        // currentStop must be set before this runs, since its stop id and order are read without a
        // null check.
        database = getDatabase();
        int remindCount = DatabaseDao.countOpenReminds(database);
        collectedLine = DatabaseDao.queryCollected(database, busLine.getLineId(), currentStop.getStopId(), userManager.getCityCode());
        collectedLine = DatabaseDao.queryCollected(database, busLine.getLineId(), currentStop.getStopId(), userManager.getCityCode());

        // An already open reminder is not toggled here; the dialog listener handles the cancel.
        if (collectedLine != null && collectedLine.isOpenService()) {
            CancelRemindNewDialogListener dialogListener = new CancelRemindNewDialogListener(this);
            CustomDialog dialog = new CustomDialog(this, R.style.MyDialog, "确定要取消提醒吗？", dialogListener);
            dialog.show();
            return;

        }
        // With at most three open reminders, a saved but closed record is reopened only when fewer
        // than three are open; for example, three open reminders gives the toast and no change.
        if (collectedLine != null && !collectedLine.isOpenService()) {
            if (remindCount >= 3) {
                Toast.makeText(this, "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
                return;
            }
            collectedLine.setOpenService(true);
            collectedLine.setOrder(currentStop.getOrder());
            DatabaseDao.updateCollected(database, collectedLine);
        } else if (collectedLine == null && remindCount < 3) {
            createRemind();
        } else if (collectedLine == null && remindCount >= 3) {
            Toast.makeText(this, "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            return;
        }
        // The saved record goes to ArrivalService under "remind", then both the bell and the
        // favorite icons switch to their on state.
        Intent intent = new Intent(this, ArrivalService.class);
        intent.putExtra("remind", collectedLine);
        startService(intent);
        clockIcon.setImageResource(R.drawable.bg_remind_on);
        remindView.setTextColor(Color.parseColor("#ff871d"));
        collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
        Toast.makeText(this, "候车提醒开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleMessage(Message message) {
        // Every StopMessenger message carries a BusStop in obj, so the cast holds for all the
        // codes handled here.
        BusStop targetStop = (BusStop) message.obj;
        switch (message.what) {
            case StopMessenger.ENABLE_LOCATING:
                // Enabling location for a stop chains into COLLECT_STATE, which refreshes the
                // favorite and reminder icons.
                stopMessenger.sendCollectState(targetStop);
                break;

            case StopMessenger.COLLECT_STATE:
                refreshCollectState();
                break;

            case StopMessenger.STOP_PICKED:
                // A user pick sets manualStop first so location fixes arriving meanwhile cannot
                // override the chosen stop.
                manualStop = true;
                currentStop = targetStop;
                refreshCollectState();
                stopCount = stopList.size();
                stopMessenger.sendEnableLocating(targetStop);
                stopAdapter.setSelectedStop(targetStop);
                stopAdapter.notifyDataSetChanged();
                stopPicked = true;
                // The dialog and its timed dismissal are only posted when no dialog is showing, so
                // repeated taps do not stack dismissals.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    uiHandler.postDelayed(new DismissNewDialogRunnable(this), ActivityStack.DIALOG_TIMEOUT);
                }

                requestLineDetail();
                break;

            case StopMessenger.STOP_DETAILS:
                // Opens the stop's own detail page with the stop passed as "busStop".
                Intent intent = new Intent(this, BusStopDetailActivity.class);
                intent.putExtra("busStop", targetStop);
                startActivity(intent);
                break;

            // Sent by onLocationChanged for the nearest stop: selects it in the adapter and runs
            // the same ENABLE_LOCATING chain as a user pick.
            case StopMessenger.LOCATING_STOP:
                stopMessenger.sendEnableLocating(targetStop);
                stopAdapter.setSelectedStop(targetStop);
                stopAdapter.notifyDataSetChanged();
                break;

            case StopMessenger.DISABLE_LOCATING:
                // Only redraws; the selection and currentStop stay as they are.
                stopAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    // 新建一条候车提醒并保存
    public void createRemind() {
        // Saves a new record for busLine at currentStop with the reminder already on, one query,
        // the default alert tone and RingManager ring path 4.
        String cityCode = userManager.getCityCode();
        collectedLine = new BusLineCollected();
        collectedLine.setBusLine(busLine);
        collectedLine.setEndStopName(busLine.getEndStopName());
        collectedLine.setCityCode(cityCode);
        collectedLine.setCurrentStopName(currentStop.getStopName());
        collectedLine.setDirection(busLine.getDirection());
        collectedLine.setIsDeleted(0);
        collectedLine.setJingdu(currentStop.getJingdu());
        // The last query time is the current date and time joined by a single space.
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
        // Writes through the database field, which toggleRemind and onResume refresh before this
        // point.
        DatabaseDao.saveCollected(database, collectedLine);
    }

    @Override
    public void finish() {
        // Cleared before super.finish so anything checking active sees the page as closing.
        active = false;
        super.finish();
    }

    /**
     * Carries stop events back to the activity through handleMessage. Each code goes in
     * Message.what and the stop in Message.obj.
     */
    public static class StopMessenger extends MessageHandler {
        /**
         * Codes placed in Message.what; handleMessage switches on them, and onDestroy removes each
         * one from the queue.
         */
        public static final int ENABLE_LOCATING = 0x0002;
        public static final int ENABLE_LOCATING_TIME = 0x0003;
        public static final int COLLECT_STATE = 0x0004;
        public static final int STOP_PICKED = 0x0005;
        public static final int STOP_DETAILS = 0x0006;
        public static final int DISABLE_LOCATING = 0x0009;
        public static final int LOCATING_STOP = 0x000a;


        /**
         * The activity passes itself, so handleMessage receives every message sent by the methods
         * below.
         */
        public StopMessenger(HandlerCallback callback) {
            super(callback);
        }

        /**
         * Each sender wraps the stop in a new Message with its code and sends it through this
         * handler.
         */
        public void sendLocatingStop(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = LOCATING_STOP;
            sendMessage(message);
        }

        public void sendDisableLocating(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = DISABLE_LOCATING;
            sendMessage(message);
        }

        public void sendCollectState(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = COLLECT_STATE;
            sendMessage(message);
        }

        public void sendEnableLocating(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = ENABLE_LOCATING;
            sendMessage(message);
        }

        public void sendStopPicked(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = STOP_PICKED;
            sendMessage(message);
        }

        public void sendStopDetails(BusStop stop) {
            Message message = new Message();
            message.obj = stop;
            message.what = STOP_DETAILS;
            sendMessage(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog and userManager are created before initViews and the location
        // callback, which both use them.
        loadingDialog = new LoadingDialog(this);
        userManager = new BusDatabaseHelper(database);
        initContentView(R.layout.activity_bus_line_detail_new, false, false);
        pageType = "2";
        int isSelfQuiry = appSettings.getRefreshInterval();
        refreshInterval = isSelfQuiry;
        // The refresh runs once, refreshInterval seconds later; for example 30 gives 30000 ms, and
        // 0 posts it without delay.
        refreshHandler.postDelayed(refreshRunnable, refreshInterval * 1000);
        Intent intent = getIntent();
        liveList = intent.getParcelableArrayListExtra("busLiveList");
        stopList = intent.getParcelableArrayListExtra("busStopList");
        // The intent must carry busStopList, since its size is read right away.
        stopCount = stopList.size();
        busLine = (BusLine) intent.getParcelableExtra("line");
        String stopName = intent.getStringExtra("stopName");
        // The first stop whose name equals stopName becomes current; with no match currentStop
        // stays null and the location fix picks one.
        for (int i = 0; i < stopList.size(); i++) {
            BusStop stop = stopList.get(i);
            if (stop.getStopName().equals(stopName)) {
                currentStop = stop;
                break;
            }
        }
        // Runs only after busLine and currentStop are set, since initViews reads both.
        initViews();

        initLocation();
        loadDrawConfig();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client stops and is destroyed, so no fix reaches
        // this page after teardown.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (adBannerManager != null) {
            adBannerManager.terminate();
        }

        refreshHandler.removeCallbacks(refreshRunnable);

        // Removes every code StopMessenger defines, so no queued stop event reaches the page after
        // it is destroyed.
        stopMessenger.removeMessages(StopMessenger.ENABLE_LOCATING);
        stopMessenger.removeMessages(StopMessenger.COLLECT_STATE);
        stopMessenger.removeMessages(StopMessenger.DISABLE_LOCATING);
        stopMessenger.removeMessages(StopMessenger.STOP_PICKED);
        stopMessenger.removeMessages(StopMessenger.STOP_DETAILS);
        stopMessenger.removeMessages(StopMessenger.ENABLE_LOCATING_TIME);
        stopMessenger.removeMessages(StopMessenger.LOCATING_STOP);
    }

    public void startRefreshAnimation() {
        // The linear interpolator keeps the refresh icon turning at a constant speed instead of
        // easing in and out.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_rotate);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            refreshIcon.startAnimation(animation);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A fix only moves the selection when the user has not picked a stop by hand.
        if (aMapLocation != null && !manualStop) {
            BusStop nearbyStop = StopUtils.findNearestStop(aMapLocation, stopAdapter.getmData());
            // Acts only on the first fix or after showLoadingAndRequest; later fixes are ignored
            // in this branch.
            if (firstLocation || locating) {
                firstLocation = false;
                locating = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A finishing page gets no new current stop; with no nearby stop the list is just
                // redrawn.
                if (!isFinishing()) {
                    if (nearbyStop != null) {
                        currentStop = nearbyStop;
                        stopCount = stopList.size();
                        stopMessenger.sendLocatingStop(nearbyStop);
                        refreshCollectState();
                    } else {
                        stopAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // With no fix or a hand-picked stop, the nearest stop is only reported as
            // DISABLE_LOCATING, which just redraws the list.
            BusStop nearbyStop = StopUtils.findNearestStop(aMapLocation, stopAdapter.getmData());

            if (nearbyStop != null) {
                if (isFinishing()) {
                    return;
                }
                stopMessenger.sendDisableLocating(nearbyStop);
            }
        }
    }

    //初始化高德定位
    public void initLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定为高精度
        // With a one-shot fix, each startLocation call delivers a single result to
        // onLocationChanged.
        locationOption.setOnceLocation(true);//单次定位
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();//开启定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        database = getDatabase();
        phone = userManager.getUser().getPhone();
        List<BusLineCollected> list = DatabaseDao.getCollectedLines(database, userManager.getCityCode());
        // When ArrivalService reports no active instances, every open reminder saved for the city
        // is set to off and saved; for example, two open reminders both end up closed.
        if (ArrivalService.activeCount <= 0) {
            for (int i = 0; i < list.size(); i++) {
                BusLineCollected remind = list.get(i);
                if (null != remind && remind.isOpenService()) {
                    remind.setOpenService(false);
                    DatabaseDao.updateCollected(database, remind);
                }
            }
        }
        active = true;
    }
}
