/*
 * Applies the stop-distance reply requested by FavoriteRefresher to the items held by its
 * JalrodexBusFavoriteAdapter. When parsing yields entries, each item whose lineId and stopId both
 * match takes that entry's stopNum, and then message 5 is queued on the refresher's handler after
 * 200 ms; an empty result queues message 6. A failed request shows any non-empty error text as a
 * toast and also queues message 6.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.List;

class FavoriteRefreshCallback extends BaseNetCallback {

    final FavoriteRefresher refresher;

    FavoriteRefreshCallback(FavoriteRefresher favoriteRefresher, Context context,
                            boolean bShowLoading) {
        super(context, bShowLoading);
        this.refresher = favoriteRefresher;
    }

    @Override
    protected void onFailure(NetResponseError responseError, String msg) {
        // 失败
        super.onFailure(responseError, msg);
        if (msg != null && !msg.equals("")) {
            Toast.makeText(refresher.context, msg, Toast.LENGTH_SHORT).show();
        }
        Message msg1 = new Message();
        msg1.what = 6;
        refresher.handler.sendMessageDelayed(msg1, 200);
    }

    @Override
    public void onSuccess(NetResponseResult responseResult) {
        // 成功
        try {
            List<BusLineCollected> dbFavorites = ResponseParser.parseCollectedLines(responseResult.getJsonArray());
            // Null and empty results are treated alike and leave every item's stopNum unchanged.
            if (dbFavorites != null && dbFavorites.size() > 0) {
                // 合并站距信息
                for (int i = 0; i < refresher.adapter.getmData().size(); i++) {
                    BusLineCollected item = (BusLineCollected) refresher.adapter.getmData().get(i);
                    for (BusLineCollected favor : dbFavorites) {
                        // Example: an item (L2, S7) with entries (L2, S7, 4) and (L2, S7, 6) ends
                        // with stopNum 6, since later matches overwrite earlier ones.
                        if (item.getLineId().equals(favor.getLineId())
                                && item.getStopId().equals(favor.getStopId())) {
                            ((BusLineCollected)refresher.adapter.getmData().get(i)).setStopNum(favor.getStopNum());
                        }
                    }
                }
                Message msg1 = new Message();
                msg1.what = 5;
                refresher.handler.sendMessageDelayed(msg1, 200);
            } else {
                Message msg1 = new Message();
                msg1.what = 6;
                refresher.handler.sendMessageDelayed(msg1, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a caught parse exception as well, so the list redraws with whatever was
        // merged before the error.
        refresher.adapter.notifyDataSetChanged();
    }

}
