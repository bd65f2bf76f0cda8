/*
 * Map screen for picking a point. Because this activity is the map's location source, the map
 * calls activate, which starts a one-shot high-accuracy AMapLocationClient; onLocationChanged then
 * stores currentPoint and moves the camera. Calling reverseGeocodeCurrent starts a chain:
 * onRegeocodeSearched builds regeoItem and calls searchPois, whose response arrives in
 * onPoiSearched and pins the first nearby POI at the map centre. The MapView must receive every
 * lifecycle call (onCreate, onResume, onPause, onSaveInstanceState, onDestroy), and the matching
 * overrides forward them.
 */
package com.fenvolin.bus.homemodule.ui;

import com.zt.publicmodule.core.ui.BaseActivity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.Constant;

import java.util.ArrayList;
import java.util.List;

public class SelectMapPointActivity extends BaseActivity implements
        AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private AMap aMap;

    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private GeocodeSearch geocodeSearch;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private List<PoiItem> searchResults;
    private List<PoiItem> nearbyPois;

    /**
     * currentPoint is the last good fix and the centre for both reverse geocoding and the POI
     * search. selectedPoint holds the point of the first POI result.
     */
    LatLonPoint currentPoint;
    LatLonPoint selectedPoint;
    private PoiItem regeoItem;

    private String[] poiTypes = { "住宅区", "学校", "楼宇", "商场" };
    private int pageNum = 0;
    private String poiType = poiTypes[0];
    private String searchKeyword = "";
    private boolean isFirstLocate = true;

    Marker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map_point);

        setTitle("地图选点");
        findViewById(R.id.back).setOnClickListener(new SelectMapCloseListener(this));

        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);// 必须要写
        initMap();
        nearbyPois = new ArrayList<PoiItem>();
    }

    private void initMap() {
        // getMap and the UI setup run only on the first call, while the camera, load and geocode
        // listeners are set on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapUi();
        }
        aMap.setOnCameraChangeListener(new SelectMapCameraListener(this));

        aMap.setOnMapLoadedListener(new SelectMapLoadedListener(this));

        // 坐标地址查询对象
        geocodeSearch = new GeocodeSearch(this);
        //设置监听
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void setupMapUi() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
        // Before any fix arrives, the camera animates to the coordinates kept in
        // Constant.ActivityStack.
        LatLng latLng = new LatLng(Constant.ActivityStack.latitude, Constant.ActivityStack.longitude);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 50));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 takes the success path; any other code shows a toast with that code.
        // Success also needs a non-null formatted address. The stored text is built as province +
        // city + district + township, so parts "A", "B", "C", "D" give "ABCD", used as both title
        // and snippet of regeoItem.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String address = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();
                regeoItem = new PoiItem("regeo", currentPoint, address, address);
                searchPois();
            }
        } else {
            Toast.makeText(this, "error code is " + rCode,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing until a fix has set currentPoint. The query covers a 200 m range around that
     * point in AMap coordinates, and the answer arrives in onRegeocodeSearched.
     */
    public void reverseGeocodeCurrent() {
        if (currentPoint != null) {
            // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
            RegeocodeQuery query = new RegeocodeQuery(
                    currentPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The client is built only when none exists, so a repeat activate just swaps the listener.
        // deactivate and onDestroy null the client, so the next activate rebuilds it;
        // setOnceLocation(true) asks for a single fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    protected void searchPois() {
        // Always restarts at page 0 with a page size of 20, an empty keyword and the current
        // poiType. poiQuery is replaced even when currentPoint is null, and in that case no search
        // is sent.
        pageNum = 0;
        poiQuery = new PoiSearch.Query(searchKeyword, poiType, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        if (currentPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, 1000,
                    true));// 设置搜索区域为以currentPoint为中心，1000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Responses with any code other than 1000 are ignored without a message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A response whose query differs from the latest poiQuery is stale and dropped, so
                // only the most recent search updates the map.
                if (!result.getQuery().equals(poiQuery)) {
                    return;
                }
                searchResults = result.getPois();
                if (searchResults != null && searchResults.size() > 0) {
                    if (searchResults.get(0) != null) {
                        // The camera target's screen position is read before clear(), which
                        // removes every earlier marker. The new pin is then placed by pixels at
                        // the map centre, using the first result's title and snippet, or empty
                        // strings when these are empty.
                        LatLng target = aMap.getCameraPosition().target;
                        selectedPoint = searchResults.get(0).getLatLonPoint();
                        Point mScreenPosition = aMap.getProjection().toScreenLocation(target);
                        aMap.clear();
                        marker = aMap.addMarker(new MarkerOptions()
                                .title(TextUtils.isEmpty(searchResults.get(0).getTitle()) ? "" : searchResults.get(0).getTitle())
                                .snippet(TextUtils.isEmpty(searchResults.get(0).getSnippet()) ? "" : searchResults.get(0).getSnippet())
                                .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
                        marker.setPositionByPixels(mScreenPosition.x, mScreenPosition.y);
                        marker.setZIndex(1.0f);
                        marker.showInfoWindow();
                    }

                } else {
                    Toast.makeText(SelectMapPointActivity.this,
                            "无搜索结果", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(SelectMapPointActivity.this,
                        "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Updates count only while a listener is set, that is, between activate and deactivate.
        // Error code 0 marks a good fix: it is passed to the map, stored as currentPoint and shown
        // at zoom 16. Any other code is only logged under the AmapErr tag.
        if (locationChangedListener != null && aLocation != null) {
            if (aLocation != null && aLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(aLocation);
                LatLng location = new LatLng(aLocation.getLatitude(),
                        aLocation.getLongitude());
                currentPoint = new LatLonPoint(location.latitude, location.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
            } else {
                String errText = "定位失败," + aLocation.getErrorCode() + ": "
                        + aLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is unregistered, stopped and destroyed before the map view is
        // destroyed.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
    }

    /**
     * Adds an unlabelled pin, positioned by pixels at the screen point of the camera target, and
     * routes info-window clicks to SelectMapInfoWindowClickListener. Unlike onPoiSearched, it does
     * not clear earlier markers.
     */
    final void addCenterMarker(LatLng latLng) {
        LatLng target = aMap.getCameraPosition().target;
        Point mScreenPosition = aMap.getProjection().toScreenLocation(target);
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        marker.setPositionByPixels(mScreenPosition.x, mScreenPosition.y);
        marker.setZIndex(1.0f);
        aMap.setOnInfoWindowClickListener(new SelectMapInfoWindowClickListener(this));
    }
}
