/*
 * Backs a search list of mixed BusLine and BusStop objects. Callers replace or clear the whole
 * list, and each change notifies the view. getView fills a row according to the item's runtime
 * type.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.entity.BusLine;
import com.fenvolin.bus.homemodule.entity.BusStop;
import com.zt.publicmodule.core.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the line and stop search: a line shows its name and direction, a stop its name.
 */
public class BusSearchAdapter extends BaseAdapter {

    private final Context context;
    private final DatabaseHelper databaseHelper;
    /**
     * Holds only BusLine or BusStop objects: getView casts anything that is not a BusLine to
     * BusStop.
     */
    private final List<Object> items = new ArrayList<>();

    public BusSearchAdapter(Context context, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to newItems are not
     * shown; a null list throws on addAll.
     */
    public void setItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it without notifyDataSetChanged leaves
     * the list view stale.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        TextView nameView = (TextView) convertView.findViewById(R.id.bus_search_name);
        TextView addressView = (TextView) convertView.findViewById(R.id.bus_search_address);
        Object item = items.get(position);
        if (item instanceof BusLine) {
            BusLine line = (BusLine) item;
            nameView.setText(line.getLineName());
            addressView.setText("往" + line.getEs() + "方向");
            // Set back to visible because a recycled row may last have shown a stop, which hides
            // this view.
            addressView.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(((BusStop) item).getSn());
            addressView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
