/*
 * Loads nearby bus data for a list that shows a footer when there is nothing to display. refresh
 * reads the shared position in Constant.ActivityStack. With no position it starts LocationService
 * and shows a location failure footer. With a position it sends a request carrying the collected
 * lines near it. NearbyFooterCallback fills the adapter and calls updateEmptyState, which sets the
 * footer, posts an EventBus event and notifies the listener.
 */
package com.fenvolin.bus.homemodule.nearby;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexNearByNewAdapter;
import com.fenvolin.bus.homemodule.core.net.BusApi;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesEntity;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class NearbyFooterLoader {

    /**
     * Package-private so NearbyFooterCallback can fill and refresh it.
     */
    JalrodexNearByNewAdapter adapter;
    /**
     * Copied from Constant.ActivityStack on each refresh and later read by parseNearby.
     */
    public double longitude;
    public double latitude;
    private Context context;
    private DatabaseHelper databaseHelper;
    private OnLoadFinishedListener listener;

    private View footerView;
    private TextView footerText;


    public NearbyFooterLoader(Context context, JalrodexNearByNewAdapter adapter, DatabaseHelper databaseHelper,
                              OnLoadFinishedListener listener) {
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.adapter = adapter;
        this.listener = listener;
        // Inflated once with no parent and reused each time the footer is attached.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, null, false);
        footerText = (TextView) footerView.findViewById(R.id.load_text);
    }


    void updateEmptyState(boolean hasData) {
        // The no-data text is always set, but it is visible only when hasData is false and the
        // footer is attached.
        updateFooter(hasData, context.getString(R.string.nearby_bus_no_data));

    }

    /**
     * Request nearby buses to server.
     */
    private void requestNearby() {
        longitude = Constant.ActivityStack.longitude;
        latitude = Constant.ActivityStack.latitude;
        // Collected lines are read for the fixed key "0792".
        List<BusLineCollected> busLineCollecteds = DatabaseDao.getCollectedLines(databaseHelper, "0792");
        List<FavoritesEntity> stationLineList = new ArrayList<>();
        for (int i = 0; i < busLineCollecteds.size(); i++) {
            // Only collected lines within 2000, in the units of ScreenUtil.getDistance, of the
            // current position are sent with the request.
            if (ScreenUtil.getDistance(longitude, latitude, busLineCollecteds.get(i).getJingdu(),
                    busLineCollecteds.get(i).getWeidu()) <= 2000) {
                FavoritesEntity stationLine = new FavoritesEntity(busLineCollecteds.get(i).getLineId(),
                        busLineCollecteds.get(i).getStopId());
                stationLineList.add(stationLine);
            }
        }
        BusApi
                .getInstance()
                .requestNearby(longitude, latitude, stationLineList,
                        new NearbyFooterCallback(this, context, true));

    }


    /**
     * Parse json to objects for {@link #adapter}.
     *
     * @param json a JSONArray contained all nearby buses objects.
     * @throws JSONException parse error.
     */
    protected List<Nearby> parseNearby(JSONArray json) throws JSONException {
        // Relies on longitude and latitude being set before the request; refresh and requestNearby
        // both set them.
        return ResponseParser.parseNearby(json, longitude, latitude);
    }


    public void refresh() {
        // A latitude plus longitude of zero is taken to mean no position is known yet.
        if (Constant.ActivityStack.latitude + Constant.ActivityStack.longitude == 0) {
            //定位失败
            //启动服务
            Intent mLocationService = new Intent(context.getApplicationContext(), LocationService.class);
            mLocationService.putExtra("type", "nearby");
            context.startService(mLocationService);
            //更新数据
            String failMsg = UserManager.getInstance().isInServiceCity() ? context.getString(R.string.location_fail) : context.getString(R.string.location_other_city);
            // This path reports through the footer, the event and the listener at once, without
            // any request being sent.
            updateFooter(false, failMsg);
        } else {
            longitude = Constant.ActivityStack.longitude;
            latitude = Constant.ActivityStack.latitude;
            requestNearby();

        }
    }

    /**
     * Each call posts the completion event with hasData and then notifies the listener if one was
     * given.
     */
    private void updateFooter(boolean hasData, String msg) {
        footerText.setText(msg);
        if (hasData) {
            adapter.removeFooterView();
        } else {
            adapter.setFooterView(footerView);
        }
        // Posts on the default EventBus so that any subscriber to this event name learns loading
        // is done.
        EventBus.getDefault().post(new ClientEvent("refresh_home_fragment_complete", hasData));
        if (listener != null) {
            listener.onFinished();
        }
    }


    /**
     * Executes when loading task finished. Default nothing to do.
     */
    protected void onLoadFinished() {

    }


    /**
     * Notified from updateFooter each time the footer state is set.
     */
    public interface OnLoadFinishedListener {

        public void onFinished();
    }

}
