/*
 * Turns a tapped search result into the screen's answer: its coordinates and title go into a
 * result intent, the place is saved to the history database, and the activity finishes. The title
 * goes under "start" with result code 1003, or under "end" with 1004, depending on titleFlag.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.PoiInfo;

import java.util.Date;

class SearchPoiItemClickListener implements AdapterView.OnItemClickListener{

    final SearchPoiActivity activity;
    SearchPoiItemClickListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The database handle is fetched here when absent, so the insert below always has one.
        if (activity.database == null) {
            activity.database = DatabaseHelper.getInstance(activity);
        }
        Intent intent = new Intent();
        PoiItem item = activity.poiAdapter.getPoiItem(position);
        // A null item does nothing: no result is set and the screen stays open.
        if(item!=null){
            double lat = item.getLatLonPoint().getLatitude();
            double lng = item.getLatLonPoint().getLongitude();
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("latlng",new LatLng(lat, lng));
            // Only titleFlag "0" means start; any other value, for example "1", is treated as end.
            if (activity.titleFlag.equals("0")) {
                intent.putExtra("start", item.getTitle());
                activity.setResult(1003, intent);
            } else {
                intent.putExtra("end", item.getTitle());
                activity.setResult(1004, intent);
            }
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.setName(item.getTitle());
            poiInfo.setId(item.getPoiId());
            poiInfo.setAddress(item.getSnippet());
            // The query time is stored as Date.toString text, not as a number.
            poiInfo.setLastQueryTime(new Date().toString());
            poiInfo.setLat(item.getLatLonPoint().getLatitude());
            poiInfo.setLng(item.getLatLonPoint().getLongitude());
            DatabaseDao.insertPoi(activity.database, poiInfo);
            activity.finish();
        }
    }
}
