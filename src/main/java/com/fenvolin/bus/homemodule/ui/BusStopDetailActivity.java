/*
 * Shows the lines serving one stop, passed in under "busStop". Their data is loaded through
 * BusApi.requestStation with a BusStopDetailCallback and reloaded from the title's right button.
 * Choosing a destination uses the middle title area's click listener together with
 * onActivityResult, where a result with request code 1 and result code 2 replaces the destination
 * text. An ad banner is started for the stop in onCreate and terminated in onDestroy.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusStopAdapter2;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.AdBannerManager;

/**
 * 站点信息界面
 *
 */
public class BusStopDetailActivity extends BaseActivity {

    private ListView stopListView;
    BusStopAdapter2 stopAdapter;
    BusStop stop;
    private String stopId;
    private RelativeLayout titleSearchLayout;
    private TextView endStopNameView;
    private AdBannerManager adManager;

    private void setEndStopName(String stopId) {
    }

    final void requestStopInfo() {
        BusStopDetailCallback callback = new BusStopDetailCallback(this, this);
        BusApi.getInstance().requestStation(stopId, callback);
    }

    /**
     * Loads the rotation animation, gives it a linear interpolator for a constant spin, and runs
     * it on the title's right button inherited from BaseActivity.
     */
    public void startRefreshAnimation(){
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate );  
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            rightButton.startAnimation(operatingAnim);  
        }
    }

    @Override
    protected void onRefresh() {
        requestStopInfo();
        startRefreshAnimation();
        endStopNameView.setText("请输入目的站");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code 1 and result code 2 pair is handled; the bundle keys match the
        // ones BusQueryDestinationActivity sets.
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getBundleExtra("bundle2");
            BusStop busStop = bundle.getParcelable("bundleResult");
            String endStopName = busStop.getStopName();

            endStopNameView.setText(endStopName);
            setEndStopName(busStop.getStopId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_bus_station_info, false);

        stop = (BusStop) getIntent().getParcelableExtra("busStop");
        // Without a stop the method returns before any view, listener, request or ad is set up, so
        // adManager stays null.
        if (stop == null) {
            return;
        }

        stopId = stop.getStopId();
        endStopNameView = findViewById(R.id.end_stop_name_tv);
        endStopNameView.setText("请输入目的站");

        setTitleWithRightButton(stop.getStopName(), R.drawable.right_button_refrsh);

        rightButton.setOnClickListener(new BusStopDetailRefreshClickListener(this));

        titleSearchLayout = findViewById(R.id.title_middle_search_rl);
        titleSearchLayout.setOnClickListener(new BusStopDetailDestinationClickListener(this));


        stopListView = (ListView) findViewById(R.id.stop_listview);
        stopAdapter = new BusStopAdapter2(this, new BusStopDetailLineSelectListener(this));
        stopListView.setAdapter(stopAdapter);

        stopListView.setOnItemClickListener(new BusStopDetailItemClickListener(this));

        requestStopInfo();


        adManager = new AdBannerManager(this, "3", stop.getStopName());
        adManager.startAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because onCreate can return before adManager is created.
        if (adManager != null) {
            adManager.terminate();
        }
    }

}
