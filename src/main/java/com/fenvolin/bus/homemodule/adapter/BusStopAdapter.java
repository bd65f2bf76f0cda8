package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.ui.BusLineDetailActivity.StopMessenger;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStop;

import java.util.ArrayList;
import java.util.List;

/**
 * The stop list of the old line detail screen: one row per stop with its name, its distance in
 * stops from the selected stop, a bus icon where a live bus is at or heading to it, and the
 * selected stop marked.
 */
public class BusStopAdapter extends BaseAdapter {

    private final Activity activity;
    private ArrayList<BusStop> stops = new ArrayList<>();
    private List<BusLive> lives = new ArrayList<>();
    private List<Integer> distances = new ArrayList<>();
    /** Row offset added to a bus's order; 0 puts a bus of order N on row N-1. */
    private int liveOffset;
    /** The selected stop, at most one. */
    public final List<BusStop> selectedStops = new ArrayList<>();

    public BusStopAdapter(Activity activity, StopMessenger messenger) {
        this.activity = activity;
    }

    public void setStops(List<BusStop> stops) {
        this.stops = stops == null ? new ArrayList<BusStop>() : new ArrayList<>(stops);
    }

    public ArrayList<BusStop> getStops() {
        return stops;
    }

    public void setLives(List<BusLive> lives, int offset) {
        this.lives = lives == null ? new ArrayList<BusLive>() : lives;
        this.liveOffset = offset;
    }

    /** The running buses, and the row of the selected stop (out of range: selection unchanged). */
    public void setBuses(List buses, int selectedPosition) {
        setLives(buses, liveOffset);
        if (selectedPosition >= 0 && selectedPosition < stops.size()) {
            setSelectedStop(stops.get(selectedPosition));
        }
    }

    public void setDistances(List<Integer> distances) {
        this.distances = distances == null ? new ArrayList<Integer>() : distances;
    }

    /** Selects the first stop of that name; false when none has it. */
    public boolean containsStop(String name) {
        for (BusStop stop : stops) {
            if (stop.getStopName() != null && stop.getStopName().equals(name)) {
                setSelectedStop(stop);
                return true;
            }
        }
        return false;
    }

    public BusStop getSelectedStop() {
        return selectedStops.isEmpty() ? null : selectedStops.get(0);
    }

    public void setSelectedStop(BusStop stop) {
        selectedStops.clear();
        if (stop != null) {
            selectedStops.add(stop);
        }
    }

    /** Drops the selection and the distances. */
    public void reset() {
        selectedStops.clear();
        distances = new ArrayList<>();
    }

    /** Unmarks the stop if it is the selected one. */
    public void removeMark(BusStop stop) {
        BusStop selected = getSelectedStop();
        if (selected != null && stop != null && selected.getStopName().equals(stop.getStopName())) {
            selectedStops.clear();
        }
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        return stops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bus_line_detail_stop, parent, false);
        }
        BusStop stop = stops.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.line_stop_name);
        TextView orderView = (TextView) convertView.findViewById(R.id.line_stop_order);
        ImageView busView = (ImageView) convertView.findViewById(R.id.line_stop_bus);
        nameView.setText(stop.getStopName());
        BusStop selected = getSelectedStop();
        boolean isSelected = selected != null && selected.getStopName().equals(stop.getStopName());
        nameView.setTextColor(Color.parseColor(isSelected ? "#ff871d" : "#444c59"));
        orderView.setText(position < distances.size() ? distances.get(position) + "站" : String.valueOf(stop.getOrder()));
        boolean bus = false;
        for (BusLive live : lives) {
            bus |= live.getOrder() - 1 + liveOffset == position;
        }
        busView.setImageResource(R.drawable.bus_icon_orange);
        busView.setVisibility(bus ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
