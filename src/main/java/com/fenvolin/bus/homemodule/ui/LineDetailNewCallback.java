/*
 * Handles the response to a line-detail request on the new screen. On success it flips the
 * initialized flag, closes the loading dialog, stores the parsed live buses, line and stops on the
 * activity, refreshes the stop list and scrolls to the current stop. On failure it shows the
 * message text if there is any and, while the activity is alive, closes the dialog and forwards a
 * non-null error to the base class.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.ArrayList;

class LineDetailNewCallback extends BaseNetCallback {
    final BusLineDetailNewActivity activity;
    /**
     * Passed unchanged to ResponseParser.parseBusLives.
     */
    final String tag;

    LineDetailNewCallback(BusLineDetailNewActivity busLineDetailNewActivity, Context context, boolean z, String str) {
        super(context, z);
        this.activity = busLineDetailNewActivity;
        this.tag = str;
    }

    @Override
    protected void onFailure(NetResponseError netResponseError, String str) {
        if (!(str == null || str.equals(""))) {
            Toast.makeText(this.activity, str, 0).show();
        }
        // Skipping a finishing activity keeps a late failure from touching a closing screen.
        if (this.activity != null && this.activity.loadingDialog != null && !this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
            if (netResponseError != null) {
                handleError(netResponseError);
            }
        }
    }

    @Override
    public void onSuccess(NetResponseResult netResponseResult) {
        BusLineDetailNewActivity busLineDetailNewActivity;
        boolean z;
        // The flag is inverted on each success: true becomes false and false becomes true.
        if (this.activity.initialized) {
            busLineDetailNewActivity = this.activity;
            z = false;
        } else {
            busLineDetailNewActivity = this.activity;
            z = true;
        }
        busLineDetailNewActivity.initialized = z;
        if (!(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing() || this.activity.loadingDialog == null)) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.liveList = (ArrayList) ResponseParser.parseBusLives(netResponseResult, this.tag);
        this.activity.busLine = ResponseParser.parseLine(netResponseResult);
        // The database must be set before parseStops, which takes it as an argument.
        this.activity.database = this.activity.getDatabase();
        // With no parsed line, stopList keeps its earlier contents, but the refresh below still
        // runs.
        if (this.activity.busLine != null) {
            this.activity.stopList = (ArrayList) ResponseParser.parseStops(netResponseResult, this.activity, this.activity.database, this.activity.busLine.getLineId());
            if (!TextUtils.isEmpty(this.activity.busLine.getFirstTime())) {
                this.activity.busLine.setFirstTime(this.activity.busLine.getFirstTime());
            }
            if (!TextUtils.isEmpty(this.activity.busLine.getLastTime())) {
                this.activity.busLine.setLastTime(this.activity.busLine.getLastTime());
            }
        }
        this.activity.refreshStops();
        // Stop orders are 1-based and recycler positions 0-based, so a current stop with order 5
        // scrolls to position 4.
        if (this.activity.currentStop != null) {
            this.activity.stopRecycler.scrollToPosition(this.activity.currentStop.getOrder() - 1);
        }
    }
}
