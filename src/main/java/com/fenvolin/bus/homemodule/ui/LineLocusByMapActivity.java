/*
 * Shows a bus line, passed under "busLine", on an AMap 2D map. onCreate starts an asynchronous
 * AMap line search by the line's name in city "0792" with a LineLocusSearchListener.
 * requestBusLocations asks BusApi for live vehicle data through a LineLocusLiveCallback, and
 * drawBusMarkers turns a list of BusLive positions into bus markers. The lifecycle overrides
 * forward onResume, onPause, onSaveInstanceState and onDestroy to the MapView, which needs them to
 * manage the map.
 */
package com.fenvolin.bus.homemodule.ui;

import com.zt.publicmodule.core.ui.BaseActivity;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLive;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线地图界面
 * 
 *
 */
public class LineLocusByMapActivity extends BaseActivity {

    MapView mapView = null;
    private AMap aMap;
    private BusLine busLine;
    private BusLineSearch busLineSearch;
    
    void requestBusLocations() {
        // The current timestamp as a string, handed to the callback along with the request.
        String time = "" + DateTimeUtils.getTimestamp();
        LineLocusLiveCallback callback = new LineLocusLiveCallback(this, this, true, time);
        BusApi.getInstance().requestDetail(busLine.getLineId(), callback);
    }
    
    /**
     * Entries whose latitude or longitude is zero or negative are skipped. Markers are added to
     * the map without removing earlier ones, so each call adds another set. Example: three
     * entries, one of them at (0, 0), give two markers.
     */
    void drawBusMarkers(List<BusLive> inList) {
        List<MarkerOptions> list = new ArrayList<MarkerOptions>();
        for (int i = 0; i < inList.size(); i++) {
            if(inList.get(i).getWeidu() > 0d && inList.get(i).getJingdu() > 0d){
                LatLng busLatLng = new LatLng(inList.get(i).getWeidu(), inList.get(i).getJingdu());
                MarkerOptions option = new MarkerOptions();
                option.icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_move));
                option.position(busLatLng);
                list.add(option);
            }
        }
        
        for (MarkerOptions markerOption : list) {
            aMap.addMarker(markerOption);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_line_map);
        
        // The caller must supply the line under "busLine"; its name is used right away for the
        // title and for the search below.
        busLine = (BusLine) getIntent().getParcelableExtra("busLine");
        
        setTitle(busLine.getLineName());
        
        findViewById(R.id.back).setOnClickListener(new LineLocusCloseListener(this));
        
        mapView = (MapView) findViewById(R.id.bmapView);
        // The MapView must receive the saved state in onCreate before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        
        Log.d("LineMap", "0792");
        // The search is keyed on the line name, not its id, and is limited to city "0792".
        busLineSearch = new BusLineSearch(LineLocusByMapActivity.this, new BusLineQuery(
                busLine.getLineName(),
                BusLineQuery.SearchType.BY_LINE_NAME,
                "0792"));
        
        busLineSearch.setOnBusLineSearchListener(new LineLocusSearchListener(this));
        busLineSearch.searchBusLineAsyn();
    }
    
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理  
        mapView.onDestroy();  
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
