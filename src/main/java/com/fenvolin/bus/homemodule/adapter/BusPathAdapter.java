/*
 * Turns an AMap BusPath into a flat list of walking and bus-riding rows and shows them in a list
 * view, with an icon and connectors for each row. setPath must run before rows are drawn. It calls
 * buildItems, which walks each BusStep, adds one row for each walking sub-step and one for each
 * bus line, and stores the result in items. getCount, getItem and getView all read that list.
 * getView uses each row's type to pick its icon and the row's position to hide the connector above
 * the first row and below the last.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.fenvolin.bus.homemodule.R;

import java.util.LinkedList;
import java.util.List;

public class BusPathAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows built by the latest setPath call; null until then, which getCount treats as an empty
     * list.
     */
    private List<TransStep> items;

    public BusPathAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, because the inflater is taken through a cast; any other
        // Context throws ClassCastException here.
        inflater = ((Activity) this.context).getLayoutInflater();

    }

    /**
     * Steps are walked in order, so rows keep the route order, and within one step its walking
     * instructions come before its bus lines. A step with neither a walk nor bus lines adds no
     * rows.
     */
    private List<TransStep> buildItems(BusPath busPath, String distance) {
        List<TransStep> items = new LinkedList<TransStep>();
        for (int i = 0; i < busPath.getSteps().size(); i++) {
            BusStep busStep = busPath.getSteps().get(i);
            RouteBusWalkItem walkItems = busStep.getWalk();
            // Each walking sub-step becomes a type 0 row with its distance in metres (米). Its
            // description has the keyword 到达 wrapped in a colored font tag by highlightKeywords.
            if (walkItems != null) {
                List<WalkStep> walkStepList = walkItems.getSteps();
                for (WalkStep walkStep : walkStepList) {
                    TransStep item = new TransStep();
                    item.setType(0);
                    item.setDistance(walkStep.getDistance() + "米");
                    item.setDescription(Html.fromHtml(highlightKeywords(walkStep.getInstruction(),
                            "#f99120", "到达")));
                    items.add(item);
                }
            }
            List<RouteBusLineItem> lineItemList = busStep.getBusLines();
            if (lineItemList != null && lineItemList.size() > 0) {
                for (RouteBusLineItem lineItem : lineItemList) {
                    TransStep item = new TransStep();
                    // The stop count is passed stations plus one, so the arrival stop is counted:
                    // a line passing 3 stations shows 4站.
                    item.setDistance((lineItem.getPassStationNum() + 1) + "站");
                    String lineName = lineItem.getBusLineName();
                    // Type 1 or 2 is set only when the name contains 路 or 线, with 路 checked first,
                    // and the name is cut just after the first such character: 12路(东站-西站) becomes
                    // 12路. Otherwise the row keeps the default type 0 and the full name.
                    if (!TextUtils.isEmpty(lineName)) {
                        if (lineName.contains("路")) {
                            item.setType(1);
                            lineName = lineName.substring(0, lineName.indexOf("路") + 1);
                        } else if (lineName.contains("线")) {
                            item.setType(2);
                            lineName = lineName.substring(0, lineName.indexOf("线") + 1);
                        }
                    }
                    // The text reads 乘坐, then the line name, then 到达 and the arrival station in a
                    // colored font; Html.fromHtml turns the tags into spans for the TextView.
                    item.setDescription(Html.fromHtml("乘坐" + lineName + "到达" + "<font color=#f99120>"
                            + lineItem.getArrivalBusStation().getBusStationName() + "</font>"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Throws if setPath has not run, because items is still null, or if position is out of range.
     */
    public TransStep getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Wraps the first occurrence of each keyword found in original in a font tag of the given
     * color. The opening tag goes in first, then indexOf is run again, because the insert shifted
     * the keyword, so the closing tag lands right after it. Example: 步行100米到达车站 with 到达 gives
     * 步行100米<font color='c'>到达</font>车站. Keywords absent from original are skipped.
     */
    public String highlightKeywords(String original, String color, String... keywords) {
        StringBuffer newString = new StringBuffer(original);
        for (int i = 0; i < keywords.length; i++) {
            if (original.contains(keywords[i])) {
                newString.insert(newString.indexOf(keywords[i]), "<font color='" + color + "'>");
                newString.insert(newString.indexOf(keywords[i]) + keywords[i].length(), "</font>");
            }
        }
        return newString.toString();
    }

    /**
     * Replaces the rows without calling notifyDataSetChanged, so a list already showing this
     * adapter must be told to refresh.
     */
    public void setPath(BusPath busPath, String distance) {
        items = buildItems(busPath, distance);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransDetailViewHolder transDetailViewHolder;
        // Row views are looked up once for a new row and cached in a holder on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_trans_detail, null);
            transDetailViewHolder = new TransDetailViewHolder();
            transDetailViewHolder.planTypeImg1 = (TextView) convertView.findViewById(R.id.plan_type_img1);
            transDetailViewHolder.planTypeImg2 = (TextView) convertView.findViewById(R.id.plan_type_img2);
            transDetailViewHolder.planTypeImg3 = (TextView) convertView.findViewById(R.id.plan_type_img3);
            transDetailViewHolder.distanceText = (TextView) convertView.findViewById(R.id.distance_text);
            transDetailViewHolder.describeText = (TextView) convertView.findViewById(R.id.discrible_text);
            convertView.setTag(transDetailViewHolder);
        } else {
            transDetailViewHolder = (TransDetailViewHolder) convertView.getTag();
        }
        TransStep item = getItemAt(position);
        // Icon by type: 0 gives trans_walk, 1 gives trans_bus, and any other value gives
        // trans_way_bus.
        int drawableId = R.drawable.trans_walk;
        if (item.getType() != 0) {
            if (1 == item.getType())
                drawableId = R.drawable.trans_bus;
            else
                drawableId = R.drawable.trans_way_bus;
        }
        // planTypeImg1 and planTypeImg3 are the connectors above and below the icon. The first row
        // hides the upper one, the last row hides the lower one, and a one-row list hides both.
        // Each branch sets both, since a recycled view may carry visibility from another position.
        if (position == 0) {
            transDetailViewHolder.planTypeImg1.setVisibility(View.INVISIBLE);
            transDetailViewHolder.planTypeImg2.setBackgroundResource(drawableId);
            transDetailViewHolder.planTypeImg3.setVisibility(getCount() == 1 ? View.INVISIBLE : View.VISIBLE);
        } else {
            if (getCount() - 1 == position) {
                transDetailViewHolder.planTypeImg1.setVisibility(View.VISIBLE);
                transDetailViewHolder.planTypeImg2.setBackgroundResource(drawableId);
                transDetailViewHolder.planTypeImg3.setVisibility(View.INVISIBLE);
            } else {
                transDetailViewHolder.planTypeImg1.setVisibility(View.VISIBLE);
                transDetailViewHolder.planTypeImg2.setBackgroundResource(drawableId);
                transDetailViewHolder.planTypeImg3.setVisibility(View.VISIBLE);
            }
        }
        transDetailViewHolder.describeText.setText(item.getDescription());
        transDetailViewHolder.distanceText.setText(item.getDistance());
        return convertView;
    }

    class TransDetailViewHolder {
        private TextView planTypeImg1;
        private TextView planTypeImg2;
        private TextView planTypeImg3;
        private TextView distanceText;
        private TextView describeText;
    }

    /**
     * One displayed row: type selects the icon, and distance and description are shown as given.
     */
    class TransStep {
        /**
         * 0代表步行，1代表名称含“路”的线路，2代表名称含“线”的线路
         */
        private int type;
        private Spanned description;
        private String distance;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDescription(Spanned description) {
            this.description = description;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Spanned getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }
    }
}
