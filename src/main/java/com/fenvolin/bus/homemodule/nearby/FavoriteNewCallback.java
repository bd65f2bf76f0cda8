/*
 * Receives the stop-distance reply requested by FavoriteNewRefresher and merges it into the
 * adapter's data. A reply with entries copies each matching stopNum and then queues message 5
 * after 200 ms. An empty reply or a failure queues message 6 instead, and a failure also shows the
 * error text as a toast. Only the success path calls notifyDataSetChanged, which runs even if
 * parsing throws.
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

class FavoriteNewCallback extends BaseNetCallback {

    final FavoriteNewRefresher refresher;

    FavoriteNewCallback(FavoriteNewRefresher favoriteRefresher, Context context,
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
            // A null or empty parse result skips the merge, so the stop distances already on the
            // items stay as they were.
            if (dbFavorites != null && dbFavorites.size() > 0) {
                // 合并站距信息
                for (int i = 0; i < refresher.adapter.getmData().size(); i++) {
                    BusLineCollected item = (BusLineCollected) refresher.adapter.getmData().get(i);
                    for (BusLineCollected favor : dbFavorites) {
                        // Items match on both lineId and stopId, and the adapter's own elements
                        // are updated in place; when several entries match, the last stopNum wins.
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
        refresher.adapter.notifyDataSetChanged();
    }

}
