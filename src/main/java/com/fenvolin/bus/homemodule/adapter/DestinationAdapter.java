/*
 * Filters the stops of the bundled database by a typed fragment. filter runs a LIKE query, turns
 * each row into a BusEntity with type false, and notifies the view. getView shows only the name
 * and hides the address line of the shared search row layout.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Destination stops to pick from: the city's stops in the bundled database (table stop, which
 * BusStopDao reads back by id) whose name holds the text typed.
 */
public class DestinationAdapter extends BaseAdapter {

    private final Context context;
    private final DatabaseHelper databaseHelper;
    private final List<BusEntity> stops = new ArrayList<>();

    public DestinationAdapter(Context context, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;
    }

    /** Shows the stops whose name holds text; none for empty text. */
    public void filter(String text) {
        // Cleared first, so an empty or null text leaves no rows rather than the previous results.
        stops.clear();
        if (text != null && text.trim().length() > 0) {
            Cursor c = databaseHelper.getReadableDatabase().rawQuery(
                    "select id, name from stop where cityCode=? and name like ?", new String[]{"0792", "%" + text.trim() + "%"});
            try {
                while (c.moveToNext()) {
                    BusEntity entity = new BusEntity();
                    entity.setId(c.getString(0));
                    entity.setName(c.getString(1));
                    entity.setType(false);
                    stops.add(entity);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                c.close();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a position outside the current results, which getItem
     * relies on.
     */
    public BusEntity getStopAt(int position) {
        return position >= 0 && position < stops.size() ? stops.get(position) : null;
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        return getStopAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_aout_complete, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.bus_search_name)).setText(stops.get(position).getName());
        convertView.findViewById(R.id.bus_search_address).setVisibility(View.GONE);
        return convertView;
    }
}
