/*
 * Lists, for each BusStationDetail, the line name and up to two direction rows. A direction row is
 * shown only when that direction has a line id; it shows the next stop and an arrival text from
 * arrivalText. Taps on it go to the StopLineSelectListener given at construction, with the whole
 * item.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.BusStationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines through one stop: line name, then per direction the next stop and how far the nearest
 * bus is. Tapping a direction opens that line through the listener.
 */
public class BusStopAdapter2 extends BaseAdapter {

    private final Context context;
    private final StationLineAdapter.StopLineSelectListener listener;
    private List<BusStationDetail> data = new ArrayList<>();

    public BusStopAdapter2(Context context, StationLineAdapter.StopLineSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy and does not notify the view, so the caller
     * calls notifyDataSetChanged afterwards; null becomes an empty list.
     */
    public void setData(List<BusStationDetail> data) {
        this.data = data == null ? new ArrayList<BusStationDetail>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Arrival codes: -3 无数据, -2 未发车, -1 将至, 0 已到, N "N站". */
    static String arrivalText(int code) {
        // Any code outside the four named ones falls to the default, so 3 gives "3站" and an
        // unexpected -5 gives "-5站".
        switch (code) {
            case -3:
                return "无数据";
            case -2:
                return "未发车";
            case -1:
                return "将至";
            case 0:
                return "已到";
            default:
                return code + "站";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_station_line, parent, false);
        }
        // Final so the two click listeners below can capture the row's item; each bind builds new
        // listeners, so a recycled view never calls back with an earlier row's item.
        final BusStationDetail item = data.get(position);
        ((TextView) convertView.findViewById(R.id.station_line_name)).setText(item.getLineName());
        bindDirection(convertView.findViewById(R.id.station_up_layout), (TextView) convertView.findViewById(R.id.station_up_text),
                item.getUpLineId(), item.getUpLineNextStationName(), item.getUpLineDistance(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUpLineClick(item);
                    }
                });
        bindDirection(convertView.findViewById(R.id.station_down_layout), (TextView) convertView.findViewById(R.id.station_down_text),
                item.getDownLineId(), item.getDownLineNextStationName(), item.getDownLineDistance(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDownLineClick(item);
                    }
                });
        return convertView;
    }

    private void bindDirection(View layout, TextView text, String lineId, String next, int distance, View.OnClickListener click) {
        // An empty or null line id means the direction is absent. The listener is removed as well
        // as the view hidden, since the view may be recycled from a row that had this direction.
        if (TextUtils.isEmpty(lineId)) {
            layout.setVisibility(View.GONE);
            layout.setOnClickListener(null);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // For example, next "X" and distance -1 give "下一站 X  将至".
        text.setText("下一站 " + next + "  " + arrivalText(distance));
        layout.setOnClickListener(click);
    }
}
