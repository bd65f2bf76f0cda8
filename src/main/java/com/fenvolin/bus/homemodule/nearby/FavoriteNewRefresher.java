/*
 * Refreshes the home screen's favorite lines in two steps: loadFavorites first shows what the
 * local database holds, then requests stop distances for those lines, which FavoriteNewCallback
 * merges into the adapter. Before the request, an empty list gets the footer view and a non-empty
 * one loses it. The handler gets message 5 only when there are favorites, and a ClientEvent with
 * true or false is posted on EventBus. With no favorites no request is made, and message 7 is
 * queued after 200 ms.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexFavoriteNewAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.ClientEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新收藏线路及其站距信息
 */
public class FavoriteNewRefresher {
    public Handler handler;
    Context context;
    JalrodexFavoriteNewAdapter adapter;
    private DatabaseHelper databaseHelper;
    private List<BusLineCollected> favorites = new ArrayList<>();
    private View footerView; //底部view

    public FavoriteNewRefresher(Context context, JalrodexFavoriteNewAdapter adapter,
                                Handler handler, DatabaseHelper databaseHelper) {
        this.context = context;
        this.handler = handler;
        this.databaseHelper = databaseHelper;
        this.adapter = adapter;
        // Inflated once with no parent and reused each time the list turns out empty.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, null, false);
    }

    public void loadFavorites() {
        favorites = DatabaseDao.getCollectedLines(databaseHelper);

        adapter.setmData(favorites);
        adapter.notifyDataSetChanged();
        if (adapter.getmData().size() > 0) {
            adapter.removeFooterView();
            Message msg = new Message();
            msg.what = 5;
            handler.sendMessage(msg);
            // The event is posted as soon as the local data is shown, before any server reply
            // arrives.
            EventBus.getDefault().post(new ClientEvent("refresh_home_fragment_complete",true));
        } else {
            adapter.setFooterView(footerView);
            EventBus.getDefault().post(new ClientEvent("refresh_home_fragment_complete",false));
        }

        FavoriteNewCallback callback = new FavoriteNewCallback(this, context, true);
        List<FavoritesEntity> favor = new ArrayList<>();
        for (int j = 0; j < favorites.size(); j++) {
            favor.add(new FavoritesEntity(favorites.get(j).getLineId(),
                    favorites.get(j).getStopId()));
        }
        // With nothing to ask for there is no network call, so neither callback path runs for an
        // empty list.
        if (favor.size() > 0) {
            BusApi.getInstance().requestFavorites(favor, callback);
        } else {
            Message msg1 = new Message();
            msg1.what = 7;
            handler.sendMessageDelayed(msg1, 200);
        }
    }

    public void refresh() {
        loadFavorites();
    }
}
