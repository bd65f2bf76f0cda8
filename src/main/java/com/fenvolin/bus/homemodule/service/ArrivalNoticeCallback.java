/*
 * Handles each live-bus response that an ArrivalRunnable asks for. It parses the buses, finds the
 * first one sitting a set number of stops before the watched stop and not yet arrived, and posts
 * one arrival notice for it. It reads and writes the runnable's notifiedCarIds, noticeCount and
 * running fields, so a car that was already notified is skipped, and the second notice clears
 * running so the runnable's polling loop ends.
 */
package com.fenvolin.bus.homemodule.service;

import android.content.Context;

import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.List;

class ArrivalNoticeCallback extends BaseNetCallback {

    /**
     * Timestamp string taken when the request was made; it is handed to the parser together with
     * the response.
     */
    final String time;
    final ArrivalRunnable arrivalRunnable;

    ArrivalNoticeCallback(ArrivalRunnable arrivalRunnable, Context context, boolean showDialog, String time) {
        super(context, showDialog);
        this.arrivalRunnable = arrivalRunnable;
        this.time = time;
    }

    @Override
    public void onSuccess(NetResponseResult result) {
        List<BusLive> liveBuses = ResponseParser.parseBusLives(result, time);
        // Target position along the line, for example watched stop order 8 with 2 remind stations
        // gives 6, so only a bus reported at order 6 can trigger.
        int order = arrivalRunnable.busLine.getOrder()-AdResultCache.getRemindStations();
        TraceLogUtil.log("ArrivalThread", "has " + liveBuses.size() + " bus,busStop index = " + order);
        for (int i = 0; i < liveBuses.size(); i++) {
            BusLive live = liveBuses.get(i);
            // All three must hold: the bus is at the target order, its arrived flag is 0, and its
            // car id has not been announced by this runnable yet.
            if (live.getOrder() == order && live.getArrived() == 0 && !arrivalRunnable.notifiedCarIds.contains(live.getCarId())) {
                TraceLogUtil.log("xwd", "handleNotice");
                arrivalRunnable.sendNotice(10100);
                arrivalRunnable.notifiedCarIds.add(live.getCarId());
                arrivalRunnable.noticeCount++;
                // The first notice only counts; the second sets running to false, and
                // ArrivalRunnable.run leaves its loop at the next check.
                if(arrivalRunnable.noticeCount>1){
                    arrivalRunnable.running = false;
                }
                // Stops after the first match, so a single response posts at most one notice even
                // if several buses qualify.
                break;
            }
        }
    }

}
