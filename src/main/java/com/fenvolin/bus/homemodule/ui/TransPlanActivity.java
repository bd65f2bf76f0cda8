/*
 * Shows a transit plan from a BusRouteResult passed through Constant.ActivityStack: a map with a
 * path drawn on it, a pager of candidate paths with an icon indicator, and a step list that slides
 * in and out. onCreate loads the result, fills the list and map from the first path, then sets up
 * the pager and indicator. Each activity lifecycle call is passed on to the MapView. The title's
 * right icon shares a text description of the path at pathIndex.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.overlay.BusRouteOverlay;
import com.fenvolin.bus.homemodule.adapter.BusPathAdapter;
import com.fenvolin.bus.homemodule.adapter.TransPagerAdapter;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.viewpagerindicator.IconPageIndicator;

import java.util.List;

public class TransPlanActivity extends BaseActivity {
    TransPagerAdapter pagerAdapter;
    BusRouteResult routeResult;
    BusPathAdapter segmentAdapter;
    ListView listView;

    private ViewPager viewPager;

    /**
     * Index into routeResult.getPaths() of the path the share text describes; it starts as the
     * "position" extra, which defaults to 0.
     */
    int pathIndex = 0;
    private MapView mapView = null;
    String destStopName;

    private void initListView() {
        segmentAdapter = new BusPathAdapter(this);

        listView = (ListView) findViewById(R.id.trans_listview);
        listView.setAdapter(segmentAdapter);
    }

    /**
     * Builds one clause for each bus line of each step, naming the departure station, the line and
     * the arrival station, and ends each clause with a comma. A path with no bus lines gives an
     * empty string. For one step on line L from A to B the result is "从A乘坐L，在B下车,".
     */
    public String buildStepsText(BusPath path) {
        String lines = "";
        List<BusStep> steps = path.getSteps();
        for (BusStep step : steps) {
            List<RouteBusLineItem> busLines = step.getBusLines();
            for (RouteBusLineItem routeBusLineItem : busLines) {
                lines += "从" + routeBusLineItem.getDepartureBusStation().getBusStationName() + "乘坐" +
                        routeBusLineItem.getBusLineName() + "，在" + routeBusLineItem.getArrivalBusStation().getBusStationName() + "下车,";
            }
        }
        return lines;
    }

    @Override
    protected void onTitleRightClick() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // The shared text is the path's step clauses, then the from_bus string resource, then the
        // share page address.
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildStepsText(routeResult.getPaths().get(pathIndex)) + getString(R.string.from_bus) + "https://share.example/share/share.html");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "分享到"));
        super.onTitleRightClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_trans_detail, false);
        setTitleWithRightIcon("换乘方案", R.drawable.trans_share_selector);
        initListView();

        destStopName = getIntent().getStringExtra("destStopName");
        pathIndex = getIntent().getIntExtra("position", 0);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);


        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The result is read from a shared holder, not from the intent. If it is missing or has no
        // paths, the activity shows a toast and finishes before any adapter setup or map drawing.
        routeResult= (BusRouteResult) Constant.ActivityStack.getData();

        if (routeResult==null||routeResult.getPaths()==null||routeResult.getPaths().size()<=0) {
            ToastUtil.show("线路规划失败");
            finish();
            return;
        }
        // The list and the map start with path 0 even when pathIndex differs; the indicator is
        // moved to pathIndex only at the end of onCreate.
        segmentAdapter.setPath(routeResult.getPaths().get(0),destStopName);
        segmentAdapter.notifyDataSetChanged();
        drawRoute(routeResult.getPaths().get(0));


        pagerAdapter = new TransPagerAdapter(this, routeResult.getPaths());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setPageClickListener(new TransPlanTabListener(this));
        IconPageIndicator indicator = (IconPageIndicator) findViewById(R.id.iconPageIndicator);
        indicator.setViewPager(viewPager);

        indicator.setOnPageChangeListener(new TransPlanPageChangeListener(this));
        indicator.setCurrentItem(pathIndex);

    }

    /**
     * Clears everything on the map, then draws busPath using the whole result's start and target
     * positions and zooms to fit it. routeResult must already be set.
     */
    void drawRoute(BusPath busPath) {
        mapView.getMap().clear();
        BusRouteOverlay routeOverlay = new BusRouteOverlay(this, mapView.getMap(), busPath,
                routeResult.getStartPos(),
                routeResult.getTargetPos());
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }

    boolean detailShown = false;

    /**
     * When the list is visible, this starts the hide slide and sets detailShown to false, and it
     * changes neither the visibility nor the detail views' text. Otherwise it makes the list
     * visible before its slide starts, sets detailShown and labels every detail view "关闭".
     */
    void toggleDetail() {
        if (listView.getVisibility() == View.VISIBLE) {
            Animation animation = createHideAnimation();
            animation.setAnimationListener(new TransPlanAnimationListener(this));
            listView.startAnimation(animation);

            detailShown = false;
        } else {
            listView.setVisibility(View.VISIBLE);
            listView.startAnimation(createShowAnimation());
            detailShown = true;
            for (TextView tv : pagerAdapter.getDetailViews()) {
                tv.setText("关闭");
            }
        }
    }

    /**
     * Slides the list up from one list height below its place to its place over 500 ms; a height
     * of 600 px starts it 600 px lower.
     */
    protected Animation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, listView.getHeight(), 0);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Mirror of the show slide: moves the list from its place down by its own height over 500 ms.
     */
    protected Animation createHideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, listView.getHeight());
        animation.setDuration(500);
        return animation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed after the activity's own onDestroy; resume, pause and saved
        // state are passed on in the same way below.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
