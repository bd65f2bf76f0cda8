/*
 * Receives the nearby bus reply for a NearbyLoader2 and reports through the loader's Handler. It
 * sends message 5 when the adapter holds items and 6 when it is empty, after success, a parse
 * error or a failure. It then recomputes line positions, refreshes the adapter and calls
 * onLoadFinished.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.os.Message;

import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;

import java.util.List;

import org.json.JSONException;

/**
 * Request callback.
 */
class NearbyLoadCallback extends BaseNetCallback {

    final NearbyLoader2 owner;

    NearbyLoadCallback(NearbyLoader2 owner, Context context, boolean showDialog) {
        super(context, showDialog);
        this.owner = owner;
    }

    @Override
    public void onSuccess(NetResponseResult response) {

        try {
            // If parsing throws, the adapter keeps its old list and the message reflects that list.
            // onLoadFinished still runs.
            List<Nearby> arrayList = owner.parseNearby(response.getJsonArray());
            owner.adapter.setmData(arrayList);
            // Decided from the adapter after setmData; for example, an empty parsed list leaves
            // size 0 and sends 6.
            if (owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0) {
                Message msg = new Message();
                msg.what = 5;
                owner.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 6;
                owner.handler.sendMessage(msg);
            }
            // Positions are recomputed before the redraw so the view uses them.
            owner.adapter.findLinePosition();
            owner.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            // The same 5 or 6 rule is applied to the old list; findLinePosition and
            // notifyDataSetChanged are skipped on this path.
            msg.what = owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0 ? 5 : 6;
            owner.handler.sendMessage(msg);
        }
        owner.onLoadFinished();
    }


    @Override
    protected void onFailure(NetResponseError error, String message) {
        super.onFailure(error, message);
        // A failure keeps the earlier data, so 5 is still sent when items from a prior load
        // remain.
        if (owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0) {
            Message msg = new Message();
            msg.what = 5;
            owner.handler.sendMessage(msg);
        }else {
            Message msg = new Message();
            msg.what = 6;
            owner.handler.sendMessage(msg);
        }
        owner.adapter.findLinePosition();
        owner.adapter.notifyDataSetChanged();
        owner.onLoadFinished();
    }

}
