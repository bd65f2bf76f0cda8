/*
 * Handles the response to a line-detail request on the older screen. On success it flips the
 * activity's initialized flag, closes the loading dialog and parses the live buses, the line and
 * its stops into the activity's fields before asking it to redraw the stop list. On failure it
 * shows the message text if there is one and, while the activity is still alive, closes the dialog
 * and passes the error to the base class.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

class LineDetailCallback extends BaseNetCallback {
    final BusLineDetailActivity activity;
    /**
     * Passed unchanged to ResponseParser.parseBusLives.
     */
    final String tag;

    LineDetailCallback(BusLineDetailActivity busLineDetailActivity, Context context, boolean z, String str) {
        super(context, z);
        this.activity = busLineDetailActivity;
        this.tag = str;
    }

    @Override
    protected void onFailure(NetResponseError netResponseError, String str) {
        if (!(str == null || str.equals(""))) {
            Toast.makeText(this.activity, str, 0).show();
        }
        // UI work is skipped once the activity is finishing, so a late response does not touch a
        // closing screen.
        if (this.activity != null && this.activity.loadingDialog != null && !this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
            handleError(netResponseError);
        }
    }

    @Override
    public void onSuccess(NetResponseResult netResponseResult) {
        BusLineDetailActivity busLineDetailActivity;
        boolean z;
        // The flag is inverted on each success: true becomes false and false becomes true.
        if (this.activity.initialized) {
            busLineDetailActivity = this.activity;
            z = false;
        } else {
            busLineDetailActivity = this.activity;
            z = true;
        }
        busLineDetailActivity.initialized = z;
        if (!(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing() || this.activity.loadingDialog == null)) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.liveList = ResponseParser.parseBusLives(netResponseResult, this.tag);
        this.activity.busLine = ResponseParser.parseLine(netResponseResult);
        // The database is fetched before stops are parsed, because parseStops takes it as an
        // argument.
        this.activity.database = this.activity.getDatabase();
        // If no line is parsed, stopList keeps its earlier value, yet refreshStopList still runs
        // below.
        if (this.activity.busLine != null) {
            this.activity.stopList = ResponseParser.parseStops(netResponseResult, this.activity, this.activity.database, this.activity.busLine.getLineId());
            if (!TextUtils.isEmpty(this.activity.busLine.getFirstTime())) {
                this.activity.busLine.setFirstTime(this.activity.busLine.getFirstTime());
            }
            if (!TextUtils.isEmpty(this.activity.busLine.getLastTime())) {
                this.activity.busLine.setLastTime(this.activity.busLine.getLastTime());
            }
        }
        this.activity.refreshStopList();
    }
}
