/*
 * Lists RingEneity entries by title. setRings replaces the list without notifying, so callers must
 * refresh afterwards. selectRing stores the entry at a position as selected and calls
 * notifyDataSetChanged. getCount treats a null list as empty, while getRing, getItem and getView
 * assume the list is set and the position is valid.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.RingEneity;

import java.util.List;

public class RingAdapter extends BaseAdapter {
    public List<RingEneity> rings;
    private RingEneity selected;
    protected LayoutInflater inflater;

    public RingAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void selectRing(int position) {
        selected = rings.get(position);
        this.notifyDataSetChanged();
    }

    public void setRings(List<RingEneity> rings) {
        this.rings = rings;
    }

    public RingEneity getRing(int position) {
        return rings.get(position);
    }

    @Override
    public int getCount() {
        if (rings == null) {
            return 0;
        }
        return rings.size();
    }

    @Override
    public Object getItem(int position) {
        return getRing(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RingViewHolder holder;
        if (convertView == null) {
            // Row views are inflated only for a new row, and the title view is cached in a
            // RingViewHolder through the tag.
            convertView = inflater.inflate(R.layout.adapter_ring, null);
            holder = new RingViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.ringname);
            convertView.setTag(holder);
        } else {
            holder = (RingViewHolder) convertView.getTag();
        }
        holder.titleView.setText(rings.get(position).getTitle());
        return convertView;
    }

    class RingViewHolder {
        public TextView titleView;
    }
}
