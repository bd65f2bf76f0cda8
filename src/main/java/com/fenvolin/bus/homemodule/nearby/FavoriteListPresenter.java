/*
 * Loads the saved favorite lines from the local database into the list the adapter returned from
 * getBusLines, shows them at once, then asks the server for their stop distances through
 * FavoriteListCallback. When that list has entries, message 5 goes to the given handler right
 * away. When there is nothing to ask for, the pull list's refresh state is ended directly.
 * finishRefresh is the shared exit called both by this class and by the callback.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.bus.homemodule.adapter.BusFavoriteAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.XListView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FavoriteListPresenter {
    private final int PAGE_SIZE = 20;
    private int page = 0;
    private int offset = 0;
    public Handler handler;
    Context context;
    BusFavoriteAdapter adapter;
    List<BusLineCollected> favorites = new ArrayList<>();
    private XListView listView;
    private boolean pullLoadEnabled;
    private DatabaseHelper databaseHelper;
    private List<BusLineCollected> dbFavorites = new ArrayList<>();
    private boolean firstLoad = true;

    public FavoriteListPresenter(Context context, XListView listView,
                                 BusFavoriteAdapter adapter,
                                 Handler handler, DatabaseHelper databaseHelper) {
        this.context = context;
        this.handler = handler;
        this.databaseHelper = databaseHelper;
        this.adapter = adapter;
        // loadFavorites and the callback both modify whatever list getBusLines returned here.
        this.favorites = adapter.getBusLines();
        this.listView = listView;

        listView.setPullLoadEnable(pullLoadEnabled);
    }

    /**
     * Stops both the pull-down and the load-more indicators and reapplies the pullLoadEnabled
     * flag.
     */
    public void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setPullLoadEnable(pullLoadEnabled);
    }

    /**
     * The argument is not read; refresh passes 1.
     */
    public void loadFavorites(int p) {
        dbFavorites = DatabaseDao.getCollectedLines(databaseHelper);
        favorites.clear();
        favorites.addAll(dbFavorites);
        if (favorites.size() > 0) {
            Message msg = new Message();
            msg.what = 5;
            handler.sendMessage(msg);
        }
        adapter.notifyDataSetChanged();

        FavoriteListCallback callback = new FavoriteListCallback(this, context, true);
        List<FavoritesEntity> favor = new ArrayList<>();
        // Each stored favorite becomes one lineId and stopId pair in the request, in database
        // order.
        for (int j = 0; j < dbFavorites.size(); j++) {
            favor.add(new FavoritesEntity(dbFavorites.get(j).getLineId(),
                    dbFavorites.get(j).getStopId()));
        }

        if (favor.size() > 0) {
            BusApi.getInstance().requestFavorites(favor, callback);
        } else {
            finishRefresh();
        }
    }

    public void refresh() {
        loadFavorites(1);
    }
}
