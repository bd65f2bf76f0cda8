/*
 * Handles the server reply for nearby stops requested by NearbyLoader. Success replaces the
 * loader's nearbyList with the parsed entries and tells the adapter its data changed; the handler
 * gets message 5 when the list ends up non-empty and 6 otherwise. A failure sends the same 5 or 6
 * choice for the list as it stands, leaving earlier results on screen. Failure, success and a JSON
 * parse error all end by calling finishRefresh.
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

class NearbyCallback extends BaseNetCallback {
    final NearbyLoader loader;

    NearbyCallback(NearbyLoader loader, Context context,
            boolean bShowLoading) {
        super(context, bShowLoading);
        this.loader = loader;
    }

    @Override
    protected void onFailure(NetResponseError responseError, String msg) {
        // 失败
        super.onFailure(responseError, msg);
        if (loader.nearbyList != null && loader.nearbyList.size() > 0) { //若原有数据，则不清除
            Message msg1 = new Message();
            msg1.what = 5;
            loader.handler.sendMessage(msg1);
        } else { //若原无数据
            Message msg1 = new Message();
            msg1.what = 6;
            loader.handler.sendMessage(msg1);
        }
        // onDataChanged runs before notifyDataSetChanged on both paths.
        loader.adapter.onDataChanged();
        loader.adapter.notifyDataSetChanged();
        loader.finishRefresh();
    }

    @Override
    public void onSuccess(NetResponseResult responseResult) {
        // 成功
        List<Nearby> nearbyList = null;
        try {
            // If parsing throws, the list is left untouched and the message reflects that list, but
            // finishRefresh still runs.
            nearbyList = loader.parseNearby(responseResult.getJsonArray());
            // The list is cleared and refilled in place rather than reassigned, so the loader
            // keeps working on the list object it took from adapter.getItems().
            loader.nearbyList.clear();
            loader.nearbyList.addAll(nearbyList);
            if (loader.nearbyList != null && loader.nearbyList.size() > 0) {
                Message msg = new Message();
                msg.what = 5;
                loader.handler.sendMessage(msg);
            } else {
                Message msg1 = new Message();
                msg1.what = 6;
                loader.handler.sendMessage(msg1);
            }
            loader.adapter.onDataChanged();
            loader.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            // Example: a parse error with 3 entries already shown sends 5; with none shown it
            // sends 6.
            msg.what = loader.nearbyList != null && loader.nearbyList.size() > 0 ? 5 : 6;
            loader.handler.sendMessage(msg);
        }

        loader.finishRefresh();

    }
}
