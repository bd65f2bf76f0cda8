/*
 * Handles a live-bus refresh response for the older screen. On success it passes the parsed buses
 * and the selected position to the stop adapter and redraws the list; on failure it only shows the
 * message text, if any.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.widget.Toast;

import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

class StopListCallback extends BaseNetCallback {
    final BusLineDetailActivity activity;
    final String tag;

    StopListCallback(BusLineDetailActivity busLineDetailActivity, Context context, boolean z, String str) {
        super(context, z);
        this.activity = busLineDetailActivity;
        this.tag = str;
    }

    @Override
    protected void onFailure(NetResponseError netResponseError, String str) {
        // A failure leaves the buses already in the adapter on screen and does not touch the
        // loading dialog.
        if (str != null && !str.equals("")) {
            Toast.makeText(this.activity, str, 0).show();
        }
    }

    @Override
    public void onSuccess(NetResponseResult netResponseResult) {
        // The selected position goes along with the buses so the adapter can keep the chosen stop
        // marked.
        this.activity.adapter.setBuses(ResponseParser.parseBusLives(netResponseResult, this.tag), this.activity.selectedPosition);
        this.activity.adapter.notifyDataSetChanged();
    }
}
