/*
 * Wraps a Retrofit service for the bus back end behind one shared instance. Each request method
 * packs its arguments into a request body bean, gets a Call from BusApiService and passes it to
 * enqueue. enqueue runs the call asynchronously and routes the reply through BusResponseCallback
 * to the caller's BaseNetCallback. Station, line and detail requests pass their ids through
 * StringUtils.formatId first, while search and area requests send their input unchanged.
 */
package com.fenvolin.bus.homemodule.core.net;

import retrofit2.Call;

import com.fenvolin.bus.homemodule.core.net.bean.AreasRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.BusResponseBody;
import com.fenvolin.bus.homemodule.core.net.bean.DetailDataRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.LineRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.NearbyRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.SearchRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.StationRequestBody;
import com.zt.publicmodule.core.util.StringUtils;
import com.zt.publicmodule.core.net.BaseNetCallback;

import java.util.List;

public class BusApi {

    private BusApiService api;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built BusApi to
     * other threads.
     */
    private static volatile BusApi instance;

    /**
     * Package-private, so classes in this package can still build extra instances outside
     * getInstance, and each one builds its own service.
     */
    BusApi() {
        api = new ApiBuilder().build().create(BusApiService.class);
    }

    public static BusApi getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (BusApi.class) {
                if (instance == null) {
                    instance = new BusApi();
                }
            }
        }
        return instance;
    }

    private void enqueue(BaseNetCallback callback, Call<BusResponseBody> request) {
        // enqueue returns at once; the result reaches the caller later through
        // BusResponseCallback, which decides between success and error.
        request.enqueue(new BusResponseCallback(this, callback));
    }

    /**
     * 附近请求
     *
     * @param lng       经度
     * @param lat       纬度
     * @param favorites 收藏车站车线
     * @param callback  NetResponseResult
     */
    public void requestNearby(double lng, double lat, List<FavoritesEntity> favorites, BaseNetCallback callback) {
        NearbyRequestBody nearbyRequestBody = new NearbyRequestBody();
        // The parameters arrive as (lng, lat) but are stored separately as strings, e.g. lat 30.5
        // becomes "30.5"; callers must pass longitude first.
        nearbyRequestBody.setLatitude(String.valueOf(lat));
        nearbyRequestBody.setLongitude(String.valueOf(lng));
        // A null or empty list leaves favorites unset on the body instead of sending an empty
        // list.
        if (favorites != null && favorites.size() > 0) {
            nearbyRequestBody.setFavorites(favorites);
        }
        enqueue(callback, api.getNearby(nearbyRequestBody));
    }

    /**
     * 搜索请求
     *
     * @param input    搜索内容
     * @param callback NetResponseResult
     */
    public void requestSearch(String input, BaseNetCallback callback) {
        SearchRequestBody body = new SearchRequestBody(input);
        enqueue(callback, api.search(body));
    }

    /**
     * 城市请求
     *
     * @param province 省
     * @param city     市
     * @param zone     区
     * @param belongTo 所属地
     * @param callback NetResponseResult
     */
    public void requestAreas(String province, String city, String zone, String belongTo, BaseNetCallback callback) {
        AreasRequestBody body = new AreasRequestBody(province, city, zone, belongTo);
        enqueue(callback, api.getAreas(body));
    }

    /**
     * 收藏更新请求
     *
     * @param favorites 收藏车站车线
     * @param callback  NetResponseResult
     */
    public void requestFavorites(List<FavoritesEntity> favorites, BaseNetCallback callback) {
        FavoritesRequestBody body = new FavoritesRequestBody();
        // Unlike requestNearby, the list is set as given, so a null or empty list is sent too.
        body.setFavorites(favorites);
        enqueue(callback, api.updateFavorites(body));
    }

    /**
     * 车站信息请求
     *
     * @param stopId   车站id
     * @param callback NetResponseResult
     */
    public void requestStation(String stopId, BaseNetCallback callback) {
        // The raw id is normalised by StringUtils.formatId before sending; requestLine and
        // requestDetail do the same.
        StationRequestBody body = new StationRequestBody(StringUtils.formatId(stopId));
        enqueue(callback, api.getStation(body));
    }

    /**
     * 车线信息请求
     *
     * @param lineId   车线id
     * @param callback NetResponseResult
     */
    public void requestLine(String lineId, BaseNetCallback callback) {
        LineRequestBody body = new LineRequestBody(StringUtils.formatId(lineId));
        enqueue(callback, api.getLine(body));
    }

    /**
     * 车线详情请求
     *
     * @param lineId   车线id
     * @param callback NetResponseResult
     */
    public void requestDetail(String lineId, BaseNetCallback callback) {
        DetailDataRequestBody body = new DetailDataRequestBody(StringUtils.formatId(lineId));
        enqueue(callback, api.getDetail(body));
    }

}
