/*
 * Backs a list of map search results: setItems replaces the held PoiItem list and clear empties
 * it, each refreshing the view, while getView shows each item's title and snippet in a reused row.
 * A progress bar passed in is shown or hidden by messages that reach handleMessage through the
 * MessageHandler field. sortByQueryTimes is a separate helper that reorders a PoiInfo list in
 * place, and getFilter returns null, so no filtering runs through this adapter.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter implements Filterable, MessageHandler.HandlerCallback {
    private Context context;
    private DatabaseHelper databaseHelper;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    private ArrayList<PoiItem> items = new ArrayList<>();

    public PoiSearchAdapter(Context context, ProgressBar progressBar, ImageView clearBtnView, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;
        inflater = ((Activity) this.context).getLayoutInflater();
        this.progressBar = progressBar;
    }

    /**
     * Returns null when the list is empty or when position equals its size; other positions go
     * straight to items.get.
     */
    public PoiItem getPoiItem(int position) {
        if (items.size() > 0 && items.size() != position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * 将查询次数最多的两个 POI 移到列表最前面
     */
    public List<PoiInfo> sortByQueryTimes(List<PoiInfo> poiInfoList) {
        // A null list or one with fewer than two entries comes back unchanged; otherwise the same
        // list is reordered and returned. Example: query times [1, 5, 3] become [5, 1, 3] after
        // the first pass and [5, 3, 1] after the second.
        if (poiInfoList != null && poiInfoList.size() >= 2) {
            PoiInfo first = null;

            for (PoiInfo poiInfo : poiInfoList) {
                // Strict less-than keeps the earliest entry when query times tie.
                if (first == null
                        || first.getQueryTimes() < poiInfo.getQueryTimes()) {
                    first = poiInfo;
                }
            }

            poiInfoList.remove(first);
            poiInfoList.add(0, first);

            PoiInfo second = null;

            for (PoiInfo poiInfo : poiInfoList) {
                // Skipping by identity keeps the entry already moved to the front from being
                // picked again.
                if (poiInfo == first)
                    continue;

                if (second == null
                        || second.getQueryTimes() < poiInfo.getQueryTimes()) {
                    second = poiInfo;
                }
            }

            poiInfoList.remove(second);
            poiInfoList.add(1, second);

            return poiInfoList;

        } else {
            return poiInfoList;
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Messages sent to this handler are delivered to handleMessage below.
     */
    Handler handler = new MessageHandler(this);

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // 273 hides the progress bar and 274 shows it; other codes are ignored.
            case 273:
                progressBar.setVisibility(View.GONE);
                break;
            case 274:
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setItems(ArrayList<PoiItem> poiItems) {
        items.clear();
        items.addAll(poiItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getPoiItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View itemView, ViewGroup arg2) {
        PoiViewHolder vh = null;
        // A new row is inflated only when no recycled view is given; its view holder is stored as
        // the tag so recycled rows skip findViewById.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.adapter_search_aout_complete, null);
            vh = new PoiViewHolder();
            vh.nameView = (TextView) itemView.findViewById(R.id.bus_search_name);
            vh.addressView = (TextView) itemView.findViewById(R.id.bus_search_address);
            vh.addressView.setVisibility(View.VISIBLE);
            itemView.setTag(vh);
        } else {
            vh = (PoiViewHolder) itemView.getTag();
        }

        vh.nameView.setText(items.get(pos).getTitle());
        vh.addressView.setText(items.get(pos).getSnippet());
        return itemView;
    }

    class PoiViewHolder {
        private TextView nameView;
        private TextView addressView;
    }

}
