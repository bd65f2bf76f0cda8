/*
 * Receives the nearby bus reply for a NearbyFooterLoader. It parses the reply into the loader's
 * adapter and sets the footer through updateEmptyState, depending on whether the adapter now holds
 * items. It then refreshes the adapter and calls onLoadFinished. It reads the loader's
 * package-private adapter field directly.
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
class NearbyFooterCallback extends BaseNetCallback {

    final NearbyFooterLoader owner;

    NearbyFooterCallback(NearbyFooterLoader owner, Context context, boolean showDialog) {
        super(context, showDialog);
        this.owner = owner;
    }

    @Override
    public void onSuccess(NetResponseResult response) {

        // If parsing throws, the footer state follows the previously loaded list, as on failure.
        // onLoadFinished still runs.
        try {
            // Parsing uses the longitude and latitude stored on the loader when the request was
            // sent.
            List<Nearby> arrayList = owner.parseNearby(response.getJsonArray());
            owner.adapter.setmData(arrayList);
            // The check reads the adapter's list after setmData, so a null or empty parse result
            // removes the data state and shows the no-data footer.
            if (owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0) {
                Message msg = new Message();
                msg.what = 5;
                owner.updateEmptyState(true);
            } else {
                Message msg = new Message();
                msg.what = 6;
                owner.updateEmptyState(false);
            }
            // The line index is recomputed before the view is told to redraw, so the redraw sees
            // the new index.
            owner.adapter.findLineIndex();
            owner.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // The adapter keeps its old list here, and the footer reflects that list;
            // findLineIndex and notifyDataSetChanged are skipped.
            owner.updateEmptyState(owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0);
        }
        owner.onLoadFinished();
    }


    @Override
    protected void onFailure(NetResponseError error, String message) {
        // A failure leaves the adapter's list untouched, so earlier results stay on screen and the
        // footer shows only when that list is empty.
        super.onFailure(error, message);
        boolean hasData = false;
        if (owner.adapter.getmData() != null && owner.adapter.getmData().size() > 0) {
            Message msg = new Message();
            hasData = true;
            msg.what = 5;
        } else {
            Message msg = new Message();
            msg.what = 6;
        }
        owner.updateEmptyState(hasData);
        owner.adapter.findLineIndex();
        owner.adapter.notifyDataSetChanged();
        owner.onLoadFinished();
    }

}
