/*
 * Fetches nearby bus lines for the current position into a list adapter. loadNearby checks the
 * position stored in Constant.ActivityStack: with none it starts LocationService, and otherwise
 * requestNearby sends the position plus the saved favorites in range to BusApi. NearbyCallback
 * then writes the reply into nearbyList. parseNearby and finishRefresh are the hooks that callback
 * uses; parseNearby turns the JSON array into Nearby entries using this loader's longitude and
 * latitude.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.net.ResponseParser;
import com.zt.publicmodule.core.ui.adapter.BaseListAdapter;
import com.zt.publicmodule.core.widget.DialogWaiting;
import com.zt.publicmodule.core.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载 附近站点 线路数据
 *
 * @deprecated
 */
@Deprecated
public class NearbyLoader {
    public Handler handler;
    public double latitude;
    public double longitude;
    protected final int PAGE_SIZE = 10;
    protected final int startPage = 0;
    BaseListAdapter<Nearby> adapter;
    List<Nearby> nearbyList;
    XListView listView;
    DialogWaiting dialog = null;
    private DatabaseHelper databaseHelper;
    private Context context;
    private boolean firstRequest = true;
    private boolean showLocatingHint = true;

    public NearbyLoader(Context context, XListView listView, BaseListAdapter<Nearby> adapter,
                        Handler handler, DatabaseHelper databaseHelper) {
        this.handler = handler;
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.adapter = adapter;
        this.listView = listView;
        // nearbyList is whatever adapter.getItems() returned; NearbyCallback clears and refills it
        // in place.
        nearbyList = adapter.getItems();
        dialog = DialogWaiting.build(context);
    }

    /**
     * The page argument is not read; latitude and longitude are refreshed from
     * Constant.ActivityStack here as well.
     */
    private void requestNearby(int page) {

        latitude = com.zt.publicmodule.core.Constant.ActivityStack.latitude;
        longitude = com.zt.publicmodule.core.Constant.ActivityStack.longitude;
        List<BusLineCollected> favoritesTemp = DatabaseDao.getCollectedLines(databaseHelper, "0792");
        List<FavoritesEntity> favor = new ArrayList<>();
        for (int i = 0; i < favoritesTemp.size(); i++) {
            // Only favorites saved under the fixed code argument whose stop lies within 2000 of
            // the current position, as ScreenUtil.getDistance measures it, go into the request.
            if (ScreenUtil.getDistance(longitude, latitude,
                    favoritesTemp.get(i).getJingdu(), favoritesTemp.get(i).getWeidu()) <= 2000) {
                favor.add(new FavoritesEntity(favoritesTemp.get(i)
                        .getLineId(), favoritesTemp.get(i).getStopId()));
            }
        }
        NearbyCallback callback = new NearbyCallback(this, context, true);
        BusApi.getInstance().requestNearby(longitude, latitude, favor,
                callback);
    }

    protected List<Nearby> parseNearby(JSONArray array) throws JSONException {
        // Uses the latitude and longitude set by the last load, so parsing uses the position the
        // request was made with unless another load has changed the fields since.
        return ResponseParser.parseNearby(array, longitude, latitude);
    }

    protected void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 已有定位时调用 requestNearby 请求数据，否则启动定位服务
     *
     * @param page 未使用
     */
    public void loadNearby(int page) {

        // A longitude plus latitude sum of exactly 0 is taken to mean there is no position yet.
        if (com.zt.publicmodule.core.Constant.ActivityStack.longitude + com.zt.publicmodule.core.Constant.ActivityStack.latitude == 0) {
            if (showLocatingHint) {
                // The message carries the default what value of 0.
                Message msg = new Message();
                handler.sendMessage(msg);
            }
            Intent intent = new Intent(context.getApplicationContext(),
                    LocationService.class); // 启动周边线路的定位
            intent.putExtra("type", "nearby");
            context.startService(intent);
        } else {
            latitude = com.zt.publicmodule.core.Constant.ActivityStack.latitude;
            longitude = com.zt.publicmodule.core.Constant.ActivityStack.longitude;
            requestNearby(page);
        }
    }
}
