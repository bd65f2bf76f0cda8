/*
 * Binds each BusStop in the adapter's data to a stop column and keeps two pieces of state: the
 * selected stop and the current list of live buses. Rows match the selection by stop name, while
 * bus placement and the arrival texts compare stop order numbers with each bus's order. The
 * setters change state only; nothing here refreshes the list, so the caller must notify the
 * adapter after selecting a stop or replacing the buses. getStopDescriptions and getArrivalTips
 * build their HTML texts from the same state.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.ui.BusLineDetailNewActivity.StopMessenger;
import com.zt.publicmodule.core.model.BusLive;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal stop strip of the line detail screen: one column per stop with its name, a bus
 * icon where a live bus is at or heading to it, and the selected stop marked.
 */
public class BusLineDetailNewAdapter extends BaseRecycleViewAdapter {

    private final StopMessenger messenger;
    private final RecyclerViewOnItemClickListener itemClickListener;
    private final RecyclerViewOnItemLongClickListener itemLongClickListener;
    /**
     * Null means no stop is selected; rows compare it by name, not by identity.
     */
    private BusStop selectedStop;
    /**
     * Never null, because setBusLives replaces null with an empty list.
     */
    private List<BusLive> lives = new ArrayList<>();

    public BusLineDetailNewAdapter(StopMessenger messenger, RecyclerViewOnItemClickListener itemClickListener,
                                   RecyclerViewOnItemLongClickListener itemLongClickListener) {
        this.messenger = messenger;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bus_line_detail_stop;
    }

    @Override
    public void convert(BaseRecycleViewHolder holder, Object data, final int position) {
        BusStop stop = (BusStop) data;
        TextView nameView = (TextView) holder.getView(R.id.line_stop_name);
        ImageView busView = (ImageView) holder.getView(R.id.line_stop_bus);
        TextView orderView = (TextView) holder.getView(R.id.line_stop_order);
        nameView.setText(stop.getStopName());
        orderView.setText(String.valueOf(stop.getOrder()));
        // Compared by name, so two stops sharing a name would both be highlighted.
        boolean selected = selectedStop != null && selectedStop.getStopName().equals(stop.getStopName());
        nameView.setTextColor(Color.parseColor(selected ? "#ff871d" : "#444c59"));
        busView.setImageResource(R.drawable.bus_icon_orange);
        // INVISIBLE rather than GONE keeps the icon's space whether or not a bus is at this stop.
        busView.setVisibility(busAt(stop.getOrder()) == null ? View.INVISIBLE : View.VISIBLE);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the bind-time value captured by the final parameter.
                    itemClickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is not consumed.
                return itemLongClickListener != null && itemLongClickListener.onItemLongClickListener(v, position);
            }
        });
    }

    /**
     * Linear scan that returns the first bus whose order equals the given one, or null.
     */
    private BusLive busAt(int order) {
        for (BusLive live : lives) {
            if (live.getOrder() == order) {
                return live;
            }
        }
        return null;
    }

    /** Selects the first stop of that name; false when none has it. */
    public boolean selectStopByName(String name) {
        // Each item is cast to BusStop, so any other type in the data throws ClassCastException.
        List<?> stops = getmData();
        if (stops != null && name != null) {
            for (Object o : stops) {
                if (name.equals(((BusStop) o).getStopName())) {
                    selectedStop = (BusStop) o;
                    return true;
                }
            }
        }
        return false;
    }

    public BusStop getSelectedStop() {
        return selectedStop;
    }

    public void setSelectedStop(BusStop stop) {
        selectedStop = stop;
    }

    public void setBusLives(ArrayList<BusLive> lives) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next bind.
        this.lives = lives == null ? new ArrayList<BusLive>() : lives;
    }

    public void setBuses(ArrayList buses) {
        // The raw list is passed through unchecked; its elements are cast to BusLive only when
        // they are read.
        setBusLives(buses);
    }

    /** Two lines about the selected stop: its name, then the nearest bus coming to it. */
    public Spanned[] getStopDescriptions() {
        if (selectedStop == null) {
            return new Spanned[]{Html.fromHtml("请选择站点"), Html.fromHtml("")};
        }
        // The second line is the nearest-bus tip, or the no-bus text when no bus is at or before
        // the stop.
        return new Spanned[]{Html.fromHtml("<font color=#ff871d>" + selectedStop.getStopName() + "</font>"), getArrivalTips()[0]};
    }

    /** The nearest and second nearest bus before the selected stop, in stops. */
    public Spanned[] getArrivalTips() {
        // Defaults are the no-bus text in the first slot and an empty second slot; the loop below
        // replaces only the slots it fills.
        Spanned[] tips = new Spanned[]{Html.fromHtml("暂无车辆"), Html.fromHtml("")};
        if (selectedStop == null) {
            return tips;
        }
        // Buses at or before the stop, nearest first
        List<BusLive> coming = new ArrayList<>();
        for (BusLive live : lives) {
            // Buses with a higher order than the selected stop have passed it and are skipped.
            if (live.getOrder() <= selectedStop.getOrder()) {
                int i = 0;
                // Insertion in descending order: with buses at 3, 7 and 5 and the selected order
                // 8, the list becomes 7, 5, 3; a bus whose order ties an existing one goes after
                // it.
                while (i < coming.size() && coming.get(i).getOrder() >= live.getOrder()) {
                    i++;
                }
                coming.add(i, live);
            }
        }
        for (int i = 0; i < coming.size() && i < 2; i++) {
            BusLive live = coming.get(i);
            // Stops still to go: a selected order of 8 and a bus at 5 give 3.
            int gap = selectedStop.getOrder() - live.getOrder();
            String text;
            if (gap == 0) {
                // At the stop itself, an arrived value of 1 gives the arrived text; any other
                // value gives the arriving-soon text.
                text = live.getArrived() == 1 ? "已到站" : "即将到站";
            } else {
                text = "还有" + gap + "站";
            }
            // The first tip labels the nearest bus, the second the next one.
            tips[i] = Html.fromHtml((i == 0 ? "最近一辆 " : "下一辆 ") + "<font color=#ff871d>" + text + "</font>");
        }
        return tips;
    }
}
