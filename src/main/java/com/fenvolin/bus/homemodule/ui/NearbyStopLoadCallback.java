/*
 * Parses nearby stops from a network reply into BusStop objects with id, name, longitude and
 * latitude. Only the stops that the activity's nearbyStops collection accepts through add are
 * passed on to showStopMarkers, so a repeated load hands over only the stops that add newly
 * accepted.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;

import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近站点请求回调
 */
class NearbyStopLoadCallback extends BaseNetCallback{

    final NearbyStopActivity activity;
    NearbyStopLoadCallback(NearbyStopActivity activity,Context context,boolean showDialog){
        super(context,showDialog);
        this.activity=activity;
    }
    @Override
    public void onSuccess(NetResponseResult result) {
        JSONArray jsonArray = result.getJsonArray();
        List<BusStop> newStops = new ArrayList<>();
        // A null or empty array still calls showStopMarkers, with an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // The try sits inside the loop, so one bad entry is skipped and the rest are still
                // read.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    BusStop busStop = new BusStop();
                    busStop.setStopId(jsonObject.optString("i"));
                    busStop.setStopName(jsonObject.optString("n"));
                    busStop.setJingdu(jsonObject.optDouble("j"));
                    busStop.setWeidu(jsonObject.optDouble("w"));
                    // Whether a stop counts as new depends on add's return value and on the
                    // collection's own equality rules.
                    if (activity.nearbyStops.add(busStop)) {
                        newStops.add(busStop);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        activity.showStopMarkers(newStops);
    }
}
