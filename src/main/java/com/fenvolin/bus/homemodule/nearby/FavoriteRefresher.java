/*
 * Loads saved favorite lines from the database into a JalrodexBusFavoriteAdapter, then asks the
 * server for their stop distances, which FavoriteRefreshCallback merges into the same adapter.
 * Message 5 goes to the handler straight away when the adapter holds any favorites. When there are
 * none, no request is made and message 7 is queued after 200 ms instead.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.bus.homemodule.adapter.JalrodexBusFavoriteAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 */
@Deprecated
public class FavoriteRefresher {
    public Handler handler;
    Context context;
    JalrodexBusFavoriteAdapter adapter;
    private DatabaseHelper databaseHelper;
    private List<BusLineCollected> favorites = new ArrayList<>();

    public FavoriteRefresher(Context context, JalrodexBusFavoriteAdapter adapter,
                             Handler handler, DatabaseHelper databaseHelper) {
        this.context = context;
        this.handler = handler;
        this.databaseHelper = databaseHelper;
        this.adapter = adapter;
    }

    public void loadFavorites() {
        favorites = DatabaseDao.getCollectedLines(databaseHelper);
        // The request below is built from the same database result handed to the adapter here, one
        // lineId and stopId pair per favorite.
        adapter.setmData(favorites);
        // The check goes through getmData, so the message depends on what the adapter reports
        // after setmData.
        if (adapter.getmData().size() > 0) {
            Message msg = new Message();
            msg.what = 5;
            handler.sendMessage(msg);
        }
        adapter.notifyDataSetChanged();
        FavoriteRefreshCallback callback = new FavoriteRefreshCallback(this,context, true);
        List<FavoritesEntity> favor = new ArrayList<>();
        for (int j = 0; j < favorites.size(); j++) {
            favor.add(new FavoritesEntity(favorites.get(j).getLineId(),
                    favorites.get(j).getStopId()));
        }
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
