/*
 * Drives one list in two modes chosen by showingHistory: history rows from the start and end names
 * of stored Transfers, or route rows built from the BusPath list of a bus route result.
 * setTransfers switches to history, and setRouteResult switches to paths unless told to keep
 * history. getCount, getItem and getView all read the same flag, and neither setter notifies, so
 * the caller refreshes the view after either call.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.Transfer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The old line-plan list: search history (start and end of each stored Transfer) or, after a
 * search, one row per bus path with its line names and time, distance and walk.
 */
public class LinePlanAdapter extends BaseAdapter {

    /** What the list's screen does for it: swap the points, search a route, store the search. */
    public interface TransPlanListener {
        void swapPoints();

        void searchRoute(LatLng start, LatLng dest);

        void saveTransfer();
    }

    Activity context;
    private TransPlanListener listener;
    /**
     * getTransfers and getHistoryList both return this same list object, so clearHistory empties
     * what either returned.
     */
    private List<Transfer> historyList = new ArrayList<>();
    private List<BusPath> paths = new ArrayList<>();
    /**
     * Starts true, so a new adapter shows the empty history until a route result arrives.
     */
    private boolean showingHistory = true;
    private final Html.ImageGetter imageGetter = new TransStopImageGetter(this);

    public LinePlanAdapter(Activity context) {
        this.context = context;
    }

    public void setListener(TransPlanListener listener) {
        this.listener = listener;
    }

    public boolean isShowingHistory() {
        return showingHistory;
    }

    public List<Transfer> getTransfers() {
        return historyList;
    }

    public List<Transfer> getHistoryList() {
        return historyList;
    }

    public void setTransfers(List<Transfer> transfers) {
        historyList = transfers == null ? new ArrayList<Transfer>() : transfers;
        showingHistory = true;
    }

    /** Shows the paths of a result; showHistory keeps the history on screen instead. */
    public void setRouteResult(BusRouteResult result, boolean showHistory) {
        // A null result or a null path list becomes an empty list, so with showHistory false the
        // list shows no rows.
        paths = result == null || result.getPaths() == null ? new ArrayList<BusPath>() : result.getPaths();
        showingHistory = showHistory;
    }

    public void clearHistory() {
        historyList.clear();
    }

    @Override
    public int getCount() {
        return showingHistory ? historyList.size() : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return showingHistory ? historyList.get(position) : paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_line_plan, parent, false);
        }
        View history = convertView.findViewById(R.id.linear_history);
        View plan = convertView.findViewById(R.id.line_plan_tail);
        // Both sections live in one inflated layout and are toggled on every bind, since a
        // recycled row may come from the other mode.
        if (showingHistory) {
            history.setVisibility(View.VISIBLE);
            plan.setVisibility(View.GONE);
            Transfer t = historyList.get(position);
            ((TextView) convertView.findViewById(R.id.histroy_start)).setText(t.getStartPosition());
            ((TextView) convertView.findViewById(R.id.histroy_end)).setText(t.getEndPosition());
        } else {
            history.setVisibility(View.GONE);
            plan.setVisibility(View.VISIBLE);
            BusPath path = paths.get(position);
            StringBuilder title = new StringBuilder();
            for (BusStep step : path.getSteps()) {
                RouteBusLineItem line = step.getBusLine();
                if (line != null) {
                    if (title.length() > 0) {
                        // An img tag goes only between consecutive bus lines; walking steps have
                        // no bus line and add nothing. Html.fromHtml asks imageGetter for each
                        // such tag.
                        title.append(" <img src=''></img> ");
                    }
                    String name = line.getBusLineName();
                    // Cuts the name at its first "(", so "12路(A--B)" shows as "12路"; a name
                    // without one is kept whole.
                    title.append(name.contains("(") ? name.substring(0, name.indexOf("(")) : name);
                }
            }
            ((TextView) convertView.findViewById(R.id.discribleView)).setText(Html.fromHtml(title.toString(), imageGetter, null));
            ((TextView) convertView.findViewById(R.id.distanceView)).setText("约" + path.getDuration() / 60L + "分钟 • "
                    + new DecimalFormat("0.00").format(path.getDistance() / 1000.0) + "公里 • 步行" + (int) path.getWalkDistance() + "米");
        }
        return convertView;
    }
}
