/*
 * Renders a mixed list of nearby stops and bus lines, where each Nearby's type string picks the
 * row layout. Type "0" is blank, "1" and "4" are stop headers, "2" is a single-direction line, and
 * "3" is a line with one or both directions. onDataSet records the index of the last type "3"
 * entry, and getView shows a divider only on that row. setArrivalText turns arrival codes into
 * text. Taps on the two direction areas of a two-direction row go through NearbyItemClickListener
 * and NearbyCollectClickListener to the NearbyClickListener given to the constructor.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.ui.adapter.BaseListAdapter;
import com.zt.publicmodule.core.util.LineIdUtils;

import java.util.List;

@Deprecated
public class NearbyAdapter extends BaseListAdapter<Nearby> {
    /**
     * Index of the row that shows headDivider. It starts at 0 and is changed only by onDataSet
     * when a type "3" entry exists; otherwise it keeps its last value.
     */
    private int headPosition = 0;
    private Context context;
    private LayoutInflater inflater;
    NearbyClickListener listener;
    private Drawable favDrawable;

    public NearbyAdapter(Context context, NearbyClickListener listener) {
        super(context);
        this.context = context;
        // The context must be an Activity for this cast to succeed.
        inflater = ((Activity) this.context).getLayoutInflater();
        this.listener = listener;
        // The favourite icon is loaded once and given bounds of its minimum size, because
        // setCompoundDrawables draws a drawable only within bounds already set. It is reused on
        // every type "2" row.
        favDrawable = context.getResources().getDrawable(R.drawable.fav_home);
        favDrawable.setBounds(0, 0,
                favDrawable.getMinimumWidth(), favDrawable.getMinimumHeight());
    }

    /**
     * Maps stopsAway to text: -2 gives 未发车, -3 gives 无数据, -1 gives 将至 and 0 gives 已到. Any other
     * value is shown as a stop count, so 3 gives " 3站". The first two cases set the text color
     * directly; the others color the text through font tags.
     */
    private void setArrivalText(AppCompatImageView imageView, TextView textView, int stopsAway) {

        if (stopsAway == -2) {
            textView.setText("未发车");
            textView.setTextColor(Color.parseColor("#333333"));
        } else if (stopsAway == -3) {
            textView.setText("无数据");
            textView.setTextColor(Color.parseColor("#999999"));
        } else if (stopsAway == -1) {
            textView.setText(Html.fromHtml("<font color=#FF871D>将至</font>"));
        } else if (stopsAway == 0) {
            textView.setText(Html.fromHtml("<font color=#FF871D>已到</font>"));
        } else {
            textView.setText(Html.fromHtml("<font color=#333333> " + stopsAway + "站</font>"));
        }
    }

    @Override
    public void onDataSet() {
        // headPosition is overwritten on each type "3" match, so the last match wins: types 1, 3,
        // 3, 1 give headPosition 2.
        List<Nearby> nears = getData();
        if (nears != null && nears.size() > 0) {
            for (int i = 0; i < nears.size(); i++) {
                // 分割线显示在最后一个类型为3的条目上
                if ("3".equals(nears.get(i).getType())) {
                    headPosition = i;
                }
            }
        }
    }

    protected class NearbyViewHolder {
        /**
         * Reference to the outer adapter, which the separate click listener classes use to reach
         * listener.
         */
        final NearbyAdapter adapter = NearbyAdapter.this;
        private RelativeLayout stopNameLayout;
        private LinearLayout lineItemLayout;
        private TextView stopNameView;
        private TextView distanceView;
        //上下行layout
        private TextView lineNameView;
        private TextView upLineStopView;
        private TextView upLineDistanceView;
        private TextView downLineStopView;
        private TextView downLineDistanceView;
        private RelativeLayout onLayout;
        private RelativeLayout offLayout;
        //单方向layout
        private RelativeLayout singleLayout;
        private TextView singleLineNameView;
        private TextView singleStopView;
        private TextView singleDistanceView;
        private ImageView collectView;
        private TextView autoStopView;

        private AppCompatImageView secondSignalView;
        private AppCompatImageView firstSignalView;
        private AppCompatImageView threeSignalView;

        private View headDivider;

        /**
         * New listeners are made on every bind, so a recycled row reports the Nearby it now shows,
         * not the one it was first built for. onLayout leads to the primary callback and offLayout
         * to the secondary one.
         */
        public void bindClickListeners(Nearby nearby) {
            onLayout.setOnClickListener(new NearbyItemClickListener(this, nearby));
            offLayout.setOnClickListener(new NearbyCollectClickListener(this, nearby));
        }
    }

    /**
     * Builds or reuses the holder, starts the three signal animations, then sets sections by type.
     * The layout must give those image views AnimationDrawables, or the casts throw. Each branch
     * sets the visibility of the sections it relies on, since recycled rows carry state from rows
     * of other types.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_bus_stop, null);
            holder = new NearbyViewHolder();
            holder.stopNameLayout = (RelativeLayout) convertView.findViewById(R.id.nearby_stopName_layout);
            holder.lineItemLayout = (LinearLayout) convertView.findViewById(R.id.nearby_line_item_layout);
            holder.stopNameView = (TextView) convertView.findViewById(R.id.nearby_stopName_txt_tv);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance_howfar_main_num_tv);
            holder.lineNameView = (TextView) convertView.findViewById(R.id.nearby_item_line_name);
            holder.upLineStopView = (TextView) convertView.findViewById(R.id.upline_stopName_tv);
            holder.upLineDistanceView = (TextView) convertView.findViewById(R.id.upLine_bus_distance_tv);
            holder.downLineStopView = (TextView) convertView.findViewById(R.id.downline_stopName_tv);
            holder.downLineDistanceView = (TextView) convertView.findViewById(R.id.downLine_bus_distance_tv);
            holder.onLayout = (RelativeLayout) convertView.findViewById(R.id.nearby_item_on_relative);
            holder.offLayout = (RelativeLayout) convertView.findViewById(R.id.nearby_item_off_relative);
            holder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.nearby_item_single_relative);
            holder.singleLineNameView = (TextView) convertView.findViewById(R.id.single_line_name);
            holder.singleStopView = (TextView) convertView.findViewById(R.id.single_stopName_tv);
            holder.singleDistanceView = (TextView) convertView.findViewById(R.id.single_bus_distance_tv);
            holder.collectView = (ImageView) convertView.findViewById(R.id.nearby_collect);
            holder.autoStopView = (TextView) convertView.findViewById(R.id.auto_stop_iv);

            holder.firstSignalView = (AppCompatImageView) convertView.findViewById(R.id.firstSignal);
            holder.secondSignalView = (AppCompatImageView) convertView.findViewById(R.id.secondSignal);
            holder.threeSignalView = (AppCompatImageView) convertView.findViewById(R.id.threeSignal);

            holder.headDivider = convertView.findViewById(R.id.near_head_divider);

            convertView.setTag(holder);
        } else {
            holder = (NearbyViewHolder) convertView.getTag();
        }
        ((AnimationDrawable) holder.secondSignalView.getDrawable()).start();
        ((AnimationDrawable) holder.firstSignalView.getDrawable()).start();
        ((AnimationDrawable) holder.threeSignalView.getDrawable()).start();
        Nearby nearby = getItemAt(position);
        // Type "0" hides all three sections, leaving an empty row.
        if ("0".equals(nearby.getType())) {
            //空列表
            holder.stopNameLayout.setVisibility(View.GONE);
            holder.lineItemLayout.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
        } else if ("1".equals(nearby.getType())) {
            //站点
            holder.lineItemLayout.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.stopNameLayout.setVisibility(View.VISIBLE);
            // Clears any left icon that a recycled type "4" row set.
            holder.stopNameView.setCompoundDrawables(null, null, null, null);
            // Only the first row gets 18sp text and the auto-stop marker; other stop rows use 15sp
            // and hide the marker.
            if (position == 0) {
                holder.stopNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.autoStopView.setVisibility(View.VISIBLE);
            } else {
                holder.autoStopView.setVisibility(View.GONE);
                holder.stopNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            holder.stopNameView.setText(nearby.getStopName());
            holder.distanceView.setVisibility(View.VISIBLE);
            // Distance is shown with "m" appended, so 120 shows as 120m.
            holder.distanceView.setText(String.valueOf(nearby.getDistance() + "m"));
        } else if ("2".equals(nearby.getType())) {
            //单向
            holder.lineItemLayout.setVisibility(View.GONE);
            holder.stopNameLayout.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.collectView.setVisibility(View.VISIBLE);
            holder.singleLineNameView.setText(nearby.getLineName() + "路");
            // Puts the favourite icon to the right of the line name.
            holder.singleLineNameView.setCompoundDrawables(null, null, favDrawable, null);
            holder.singleStopView.setText("开往-" + nearby.getNextStopName());
            setArrivalText(holder.threeSignalView, holder.singleDistanceView, nearby.getDistance());
        } else if ("3".equals(nearby.getType())) {
            // Both direction ids are present: direction 0 fills the upper slot and direction 1 the
            // lower, and the tap listeners are wired.
            if (LineIdUtils.isNotEmpty(nearby.getLineId0()) &&
                    LineIdUtils.isNotEmpty(nearby.getLineId1())) {//双向,有上下行后台返回逻辑头顶显示上下行
                holder.lineItemLayout.setVisibility(View.VISIBLE);
                holder.stopNameLayout.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.bindClickListeners(nearby);
                holder.lineNameView.setText(nearby.getLineName() + "路");
                holder.upLineStopView.setText("开往-" + nearby.getNextStopName0());
                setArrivalText(holder.firstSignalView, holder.upLineDistanceView, nearby.getDistance0());
                holder.downLineStopView.setText("开往-" + nearby.getNextStopName1());
                setArrivalText(holder.secondSignalView, holder.downLineDistanceView, nearby.getDistance1());
            } else {//单向
                holder.lineItemLayout.setVisibility(View.GONE);
                holder.stopNameLayout.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.collectView.setVisibility(View.GONE);
                holder.singleLineNameView.setText(nearby.getLineName() + "路");
                // Removes the favourite icon a recycled type "2" row may have set; collectView is
                // hidden in this case.
                holder.singleLineNameView.setCompoundDrawables(null, null, null, null);
                // Shows whichever single direction id is present. If neither is present, the stop
                // and distance texts are left as they were.
                if (LineIdUtils.isEmpty(nearby.getLineId0()) &&
                        LineIdUtils.isNotEmpty(nearby.getLineId1())) {//1是下行
                    holder.singleStopView.setText("开往-" + nearby.getNextStopName1());
                    setArrivalText(holder.threeSignalView, holder.singleDistanceView, nearby.getDistance1());
                } else if (LineIdUtils.isNotEmpty(nearby.getLineId0()) &&
                        LineIdUtils.isEmpty(nearby.getLineId1())) {//0是上行
                    holder.singleStopView.setText("开往-" + nearby.getNextStopName0());
                    setArrivalText(holder.threeSignalView, holder.singleDistanceView, nearby.getDistance0());
                }
            }
        } else if ("4".equals(nearby.getType())) {
            //站点
            holder.lineItemLayout.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.stopNameLayout.setVisibility(View.VISIBLE);
            holder.stopNameView.setText(nearby.getStopName());
            // The icon is loaded and sized on each bind and placed left of the stop name; the
            // distance and the auto-stop marker are hidden.
            Drawable drawable = context.getResources().getDrawable(R.drawable.bus_icon_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.stopNameView.setCompoundDrawables(drawable, null, null, null);
            holder.distanceView.setVisibility(View.GONE);
            holder.autoStopView.setVisibility(View.GONE);
        }

        // The divider is shown only on the headPosition row and hidden on all others, so recycled
        // rows do not keep it.
        if (position == headPosition) {
            holder.headDivider.setVisibility(View.VISIBLE);
        } else {
            holder.headDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Receives taps from two-direction rows: primary from the onLayout area, secondary from the
     * offLayout area.
     */
    public interface NearbyClickListener {
        void onNearbyPrimaryClick(Nearby nearby);

        void onNearbySecondaryClick(Nearby nearby);
    }

}
