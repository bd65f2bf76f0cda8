/*
 * Shows bus stops near the user on an AMap 2D map. A one-shot high-accuracy location fix, and
 * every finished camera move after the first, call loadNearbyStops, which asks BusApi for stops in
 * a small box around the point through a NearbyStopLoadCallback. showStopMarkers draws stops as
 * markers titled with their names. onInfoWindowClick maps a tapped marker back to a stop in
 * nearbyStops by that name and opens BusStopDetailActivity. The location client and MapView are
 * released in onDestroy, and the other MapView lifecycle calls are forwarded.
 */
package com.fenvolin.bus.homemodule.ui;

import com.zt.publicmodule.core.ui.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.model.BusStop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 周边站点界面
 * 
 *
 */
public class NearbyStopActivity extends BaseActivity implements AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener {

    /**
     * Stops that onInfoWindowClick searches by name; a HashSet has no fixed iteration order, so
     * when two stops share a name either one may open.
     */
    Set<BusStop> nearbyStops = new HashSet<BusStop>();
    AMap aMap;

    private LatLng centerLatLng;
    private MapView mapView;
    private AMapLocationClient locationClient;// 定位管理器
    private AMapLocationClientOption locationOption = null;// 定位参数
    private boolean initialCameraChange = true;

    /**
     * Builds a box 0.01 degrees to each side of the point. Example: longitude 100.00, latitude
     * 30.00 give left 99.99, top 30.01, right 100.01 and bottom 29.99, passed in that order. Any
     * exception while starting the request is printed and otherwise ignored.
     */
    private void loadNearbyStops(double longitude, double latitude) {
        double lowerLeftLon = longitude - 0.01d;
        double lowerLeftLat = latitude - 0.01d;

        double upperRightLon = longitude + 0.01d;
        double upperRightLat = latitude + 0.01d;

        try {
            NearbyStopLoadCallback callback = new NearbyStopLoadCallback(this, this, true);
            BusApi.getInstance().requestAreas(
                    String.valueOf(lowerLeftLon),
                    String.valueOf(upperRightLat),
                    String.valueOf(upperRightLon),
                    String.valueOf(lowerLeftLat),
                    callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showStopMarkers(List<BusStop> stops) {

        // Null or empty input draws nothing.
        if (stops == null || stops.size() <= 0) {
            return;
        }

        List<MarkerOptions> list = new ArrayList<MarkerOptions>();
        for (BusStop stop : stops) {

            LatLng busLatLng = new LatLng(stop.getWeidu(), stop.getJingdu());
            MarkerOptions option = new MarkerOptions();
            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark));
            // The title is the only link back to the stop; onInfoWindowClick matches on it.
            option.title(stop.getStopName());
            option.position(busLatLng);

            list.add(option);
        }
        // Markers are added without clearing earlier ones, so repeated loads stack on the map.
        for (MarkerOptions markerOption : list) {
            aMap.addMarker(markerOption);
        }
    }

    /**
     * Must run after aMap is set in onCreate. Because of setOnceLocation, the client reports to
     * this activity's onLocationChanged once, and the map also sends its camera and info-window
     * events here.
     */
    void setupLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);

        // 设置高精度定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 只获取一次定位
        locationOption.setOnceLocation(true);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();

        // The location dot is drawn with a transparent accuracy circle and no outline.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);

        locationStyle.strokeWidth(0);

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnCameraChangeListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setOnInfoWindowClickListener(this);
    }

    protected void postDelayedTask() {
        Handler handler = new Handler();
        // Posts MapCenterRunnable after 500 ms on a Handler tied to the calling thread's looper.
        handler.postDelayed(new MapCenterRunnable(this), 500);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The center is recorded even for the skipped first move.
        this.centerLatLng = cameraPosition.target;
        //第一次相机移动完成时跳过加载
        if (initialCameraChange) {
            initialCameraChange = false;
            return;
        }

        loadNearbyStops(this.centerLatLng.longitude, this.centerLatLng.latitude);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearby_stop);

        mapView = (MapView) findViewById(R.id.near_stop_mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        findViewById(R.id.curent_location).setOnClickListener(new NearbyStopRefreshListener(this));
        findViewById(R.id.back).setOnClickListener(new NearbyStopCloseListener(this));

        setTitle("周边站点");

        setupLocation();

        // The camera starts at the coordinates held in Constant.ActivityStack, before any location
        // fix arrives.
        LatLng centerPoint = new LatLng(Constant.ActivityStack.latitude, Constant.ActivityStack.longitude);

        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(centerPoint, 50f);
        aMap.animateCamera(mCameraUpdate);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered and location stopped before the client is destroyed;
        // locationClient is null only if setupLocation never ran.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The first stop whose name equals the marker's title wins; nothing happens if none match.
        for (BusStop stop : nearbyStops) {
            if (stop.getStopName().equals(marker.getTitle())) {
                Intent intent = new Intent(this, BusStopDetailActivity.class);
                intent.putExtra("busStop", stop);
                this.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored; any non-null fix triggers a load around its coordinates.
        if (amapLocation != null) {
            loadNearbyStops(amapLocation.getLongitude(), amapLocation.getLatitude());
        }
    }

    @Override  
    protected void onResume() {  
        super.onResume();  
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理  
        mapView.onResume();  
        }  
    @Override  
    protected void onPause() {  
        super.onPause();  
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理  
        mapView.onPause();  
        }  
    @Override  
    protected void onSaveInstanceState(Bundle outState) {  
        super.onSaveInstanceState(outState);  
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理  
        mapView.onSaveInstanceState(outState);  
    }  

}
