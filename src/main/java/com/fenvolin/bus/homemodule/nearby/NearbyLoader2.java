/*
 * An older, deprecated loader for nearby bus data that reports through a Handler instead of a
 * footer. refresh either starts LocationService, after sending an empty message when there is no
 * position, or sends a request built from the current position and nearby collected lines.
 * NearbyLoadCallback fills the adapter and sends message 5 or 6 to the same handler.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.bus.homemodule.adapter.JalrodexBusNearbyAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class NearbyLoader2 {

    JalrodexBusNearbyAdapter adapter;
    public double longitude;
    public double latitude;
    /**
     * Receives message 0 when no position is known, and 5 or 6 from the callback when data is
     * present or absent.
     */
    public Handler handler;
    private Context context;
    private DatabaseHelper databaseHelper;
    /**
     * Nothing shown here changes it, so the no-position message is always sent.
     */
    private boolean notifyOnEmpty = true;


    /**
     * Constructor.
     *
     * @param adapter the {@link JalrodexBusNearbyAdapter}
     */
    public NearbyLoader2(Context context, JalrodexBusNearbyAdapter adapter, Handler handler,
                         DatabaseHelper databaseHelper) {
        this.handler = handler;
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.adapter = adapter;
    }


    /**
     * Request nearby buses to server.
     */
    private void requestNearby() {
        longitude = Constant.ActivityStack.longitude;
        latitude = Constant.ActivityStack.latitude;
        // Collected lines are read for the fixed key "0792" and kept only if within 2000, in
        // ScreenUtil.getDistance units.
        List<BusLineCollected> busLineCollecteds = DatabaseDao.getCollectedLines(databaseHelper, "0792");
        List<FavoritesEntity> stationLineList = new ArrayList<>();
        for (int i = 0; i < busLineCollecteds.size(); i++) {
            if (ScreenUtil.getDistance(longitude, latitude, busLineCollecteds.get(i).getJingdu(),
                    busLineCollecteds.get(i).getWeidu()) <= 2000) {
                FavoritesEntity stationLine = new FavoritesEntity(busLineCollecteds.get(i).getLineId(),
                        busLineCollecteds.get(i).getStopId());
                stationLineList.add(stationLine);
            }
        }
        BusApi
                .getInstance()
                .requestNearby(longitude, latitude, stationLineList,
                        new NearbyLoadCallback(this, context, true));

    }


    /**
     * Parse json to objects for {@link #adapter}.
     *
     * @param json a JSONArray contained all nearby buses objects.
     * @throws JSONException parse error.
     */
    protected List<Nearby> parseNearby(JSONArray json) throws JSONException {
        // Uses the position stored by refresh and requestNearby.
        return ResponseParser.parseNearby(json, longitude, latitude);
    }


    public void refresh() {
        // A zero sum of latitude and longitude is treated as no position yet.
        if (Constant.ActivityStack.latitude + Constant.ActivityStack.longitude == 0) {
            // No location yet: notify the handler and start the location service
            if (notifyOnEmpty) {
                // A new Message has a what of 0, which sets this case apart from 5 and 6.
                Message msg = new Message();
                handler.sendMessage(msg);
            }

            Intent mLocationService = new Intent(context.getApplicationContext(), LocationService.class);
            mLocationService.putExtra("type", "nearby");
            // The service is started with type "nearby"; the handler message above is sent first.
            context.startService(mLocationService);
        } else {
            longitude = Constant.ActivityStack.longitude;
            latitude = Constant.ActivityStack.latitude;
            requestNearby();
        }
    }


    /**
     * Executes when loading task finished. Default nothing to do.
     */
    protected void onLoadFinished() {

    }


}
