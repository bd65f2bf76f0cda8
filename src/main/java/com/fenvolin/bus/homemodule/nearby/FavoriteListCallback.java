/*
 * Handles the server reply for the favorite list loaded by FavoriteListPresenter. On success it
 * copies each returned stopNum onto the presenter's matching favorites, and it queues message 5 or
 * 6 on the presenter's handler after 200 ms depending on whether the reply had entries; on failure
 * it shows the error text. Both paths refresh the adapter and end the list's refresh state.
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

class FavoriteListCallback extends BaseNetCallback {

    final FavoriteListPresenter presenter;

    FavoriteListCallback(FavoriteListPresenter presenter, Context context,
                         boolean bShowLoading) {
        super(context, bShowLoading);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(NetResponseError responseError, String msg) {
        // 失败
        super.onFailure(responseError, msg);
        if (msg != null && !msg.equals("")) {
            Toast.makeText(presenter.context, msg, Toast.LENGTH_SHORT).show();
        }
        presenter.adapter.notifyDataSetChanged();

        presenter.finishRefresh();
    }

    @Override
    public void onSuccess(NetResponseResult responseResult) {
        // 成功
        try {
            List<BusLineCollected> dbFavorites = ResponseParser.parseCollectedLines(responseResult.getJsonArray());

            if (dbFavorites != null && dbFavorites.size() > 0) {
                Message msg1 = new Message();
                msg1.what = 5;
                // The message is queued before the merge below runs; its 200 ms delay counts from
                // here.
                presenter.handler.sendMessageDelayed(msg1, 200);
                // 合并站距信息
                for (int i = 0; i < presenter.favorites.size(); i++) {
                    BusLineCollected item = presenter.favorites.get(i);
                    for (BusLineCollected favor : dbFavorites) {
                        // A favorite matches on both lineId and stopId, and if several parsed
                        // entries match, the last one's stopNum stays. Example: a local (L1, S1)
                        // and a parsed (L1, S1) with stopNum 3 leave the local stopNum at 3.
                        if (item.getLineId().equals(favor.getLineId())
                                && item.getStopId().equals(favor.getStopId())) {
                            presenter.favorites.get(i).setStopNum(favor.getStopNum());
                        }
                    }
                }
            } else {
                Message msg1 = new Message();
                msg1.what = 6;
                presenter.handler.sendMessageDelayed(msg1, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.adapter.notifyDataSetChanged();
        presenter.finishRefresh();
    }

}
