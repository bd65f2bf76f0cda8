/*
 * Handles a live-bus refresh response for the new screen. On success it gives the parsed buses to
 * the stop adapter, redraws the list and writes the adapter's two arrival tips into the two stop
 * description views. On failure it only shows the message text, if there is one, and leaves the
 * list as it was.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.text.Spanned;
import android.widget.Toast;

import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.ArrayList;

class StopListNewCallback extends BaseNetCallback {
    final BusLineDetailNewActivity activity;
    final String tag;

    StopListNewCallback(BusLineDetailNewActivity busLineDetailNewActivity, Context context, boolean z, String str) {
        super(context, z);
        this.activity = busLineDetailNewActivity;
        this.tag = str;
    }

    @Override
    protected void onFailure(NetResponseError netResponseError, String str) {
        if (str != null && !str.equals("")) {
            Toast.makeText(this.activity, str, 0).show();
        }
    }

    @Override
    public void onSuccess(NetResponseResult netResponseResult) {
        this.activity.stopAdapter.setBuses((ArrayList) ResponseParser.parseBusLives(netResponseResult, this.tag));
        this.activity.stopAdapter.notifyDataSetChanged();
        // The tips are read after setBuses, and the array must hold at least two entries, since
        // indexes 0 and 1 fill the first and second description views.
        Spanned[] tips = this.activity.stopAdapter.getArrivalTips();
        this.activity.stopDescView.setText(tips[0]);
        this.activity.secondStopDescView.setText(tips[1]);
    }
}
