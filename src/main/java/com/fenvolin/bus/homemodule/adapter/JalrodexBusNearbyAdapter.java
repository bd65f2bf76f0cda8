/*
 * Shows the nearby list, drawing each Nearby row by its type string: "1" is a stop header with a
 * distance, "2" a single line with a favourite icon, "3" a line with one or two directions, "4" a
 * stop name with a bus icon, and "0" nothing. bindNearbyItem chooses which of three sections of
 * the shared row layout is visible, fills it, formats arrival status through bindStopNum and
 * attaches click listeners built from the row data. findLinePosition records the row index that
 * gets the head divider, so it must run after the data changes and before rows are bound.
 * onNearbyClick turns a row into navigation to the stop detail screen or to
 * StopUtils.showLineDetail.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.ui.BusStopDetailActivity;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

@Deprecated
public class JalrodexBusNearbyAdapter extends BaseRecycleViewAdapter {

    /**
     * The activity is used both to start screens and to load drawables. databaseHelper is only
     * handed on to StopUtils.showLineDetail.
     */
    Activity activity;
    DatabaseHelper databaseHelper;
    private Drawable favIcon;
    /**
     * Index of the row that shows the head divider. It stays 0 until findLinePosition finds a type
     * "3" row.
     */
    private int lineItemPosition = 0;

    public JalrodexBusNearbyAdapter(Activity activity, DatabaseHelper databaseHelper) {
        this.activity = activity;
        this.databaseHelper = databaseHelper;
        favIcon = this.activity.getResources().getDrawable(R.drawable.fav_home);
        // setCompoundDrawables draws nothing without bounds, so the icon's size is fixed once here
        // and the same instance is reused for every type "2" row.
        favIcon.setBounds(0, 0, favIcon.getMinimumWidth(), favIcon.getMinimumHeight());
    }

    /**
     * Picks a target from the row type. Type "1" builds a BusStop from the id, name and
     * coordinates and opens the stop detail screen. Type "2" opens the line with its next stop
     * name. Type "3" opens the one direction that has a line id. Null input and any other type do
     * nothing.
     */
    final void onNearbyClick(Nearby nearby) {
        if (nearby == null)
            return;
        if (nearby.getType().equals("1")) {
            // 附近站点
            Intent intent = new Intent(activity, BusStopDetailActivity.class);
            BusStop busStop = new BusStop();
            busStop.setStopId(nearby.getStopId());
            busStop.setStopName(nearby.getStopName());
            busStop.setJingdu(nearby.getJingdu());
            busStop.setWeidu(nearby.getWeidu());
            intent.putExtra("busStop", busStop);
            activity.startActivity(intent);
        } else if (nearby.getType().equals("2")) {
            StopUtils.showLineDetail(activity, nearby.getLineId(), nearby.getNextStopName(), nearby.getJingdu(), nearby.getWeidu(), databaseHelper);
        } else if (nearby.getType().equals("3")) {
            BusLine busLine = null;
            // Exactly one direction must have an id. Only lineId1 gives direction 1, only lineId0
            // gives direction 0, and both or neither return without navigating.
            if (LineIdUtils.isEmpty(nearby.getLineId0())
                    && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(1);
                busLine.setLineId(nearby.getLineId1());
                busLine.setLineName(nearby.getLineName());
                if (busLine == null) {
                    return;
                }
            } else if (LineIdUtils.isNotEmpty(nearby.getLineId0())
                    && LineIdUtils.isEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(0);
                busLine.setLineId(nearby.getLineId0());
                busLine.setLineName(nearby.getLineName());
                if (busLine == null) {
                    return;
                }
            } else {
                return;
            }
            // Only the chosen line id reaches showLineDetail, along with the row's own stop name.
            // The direction and name set on busLine are not passed on.
            StopUtils.showLineDetail(activity, busLine.getLineId(), nearby.getStopName(), nearby.getJingdu(), nearby.getWeidu(), databaseHelper);
        }
    }

    /**
     * Maps an arrival code to text. -2 and -3 get fixed labels and colours and return early. -1
     * and 0 get orange labels. Any other value, e.g. 3, becomes "<font color=#333333> 3站</font>".
     */
    private void bindStopNum(AppCompatImageView imageView, TextView textView,
                             int distance) {
        if (distance == -2) {
            textView.setText("未发车");
            textView.setTextColor(Color.parseColor("#333333"));
            return;
        }
        if (distance == -3) {
            textView.setText("无数据");
            textView.setTextColor(Color.parseColor("#999999"));
            return;
        }

        String stopText;
        if (distance == -1) {
            stopText = "<font color=#FF871D>将至</font>";
        } else if (distance == 0) {
            stopText = "<font color=#FF871D>已到</font>";

        } else {
            stopText = "<font color=#333333> " + distance + "站</font>";
        }
        textView.setText(Html.fromHtml(stopText));
    }

    public void bindNearbyItem(BaseRecycleViewHolder holder, Nearby data,
                               int position) {

        RelativeLayout stopNameLayout = (RelativeLayout) holder.getView(R.id.nearby_stopName_layout);
        LinearLayout lineItemLayout = (LinearLayout) holder.getView(R.id.nearby_line_item_layout);

        TextView stopName = (TextView) holder.getView(R.id.nearby_stopName_txt_tv);
        TextView distance = (TextView) holder.getView(R.id.distance_howfar_main_num_tv);
        TextView lineName = (TextView) holder.getView(R.id.nearby_item_line_name);
        TextView downLineName = (TextView) holder.getView(R.id.upline_stopName_tv);
        TextView lineDistance = (TextView) holder.getView(R.id.upLine_bus_distance_tv);
        TextView lineStopName = (TextView) holder.getView(R.id.downline_stopName_tv);
        TextView lineStopDistance = (TextView) holder.getView(R.id.downLine_bus_distance_tv);

        RelativeLayout onRelative = (RelativeLayout) holder.getView(R.id.nearby_item_on_relative);
        RelativeLayout offRelative = (RelativeLayout) holder.getView(R.id.nearby_item_off_relative);
        RelativeLayout singleRelative = (RelativeLayout) holder.getView(R.id.nearby_item_single_relative);
        TextView singleLineName = (TextView) holder.getView(R.id.single_line_name);
        TextView singleStopName = (TextView) holder.getView(R.id.single_stopName_tv);
        TextView singleStopDistance = (TextView) holder.getView(R.id.single_bus_distance_tv);
        ImageView collectClockImage = (ImageView) holder.getView(R.id.nearby_collect);
        TextView autoStopIv = (TextView) holder.getView(R.id.auto_stop_iv);

        AppCompatImageView first = (AppCompatImageView) holder.getView(R.id.firstSignal);
        AppCompatImageView second = (AppCompatImageView) holder.getView(R.id.secondSignal);
        AppCompatImageView three = (AppCompatImageView) holder.getView(R.id.threeSignal);

        View nearHeadDivider = holder.getView(R.id.near_head_divider);

        AnimationDrawable animationDrawable = (AnimationDrawable) second.getDrawable();
        animationDrawable.start();
        AnimationDrawable animationDrawable1 = (AnimationDrawable) first.getDrawable();
        animationDrawable1.start();
        AnimationDrawable animationDrawable2 = (AnimationDrawable) three.getDrawable();
        animationDrawable2.start();

        // Rows are recycled across types, so these three views are hidden first and each branch
        // below turns on only what it needs.
        autoStopIv.setVisibility(View.GONE);
        stopNameLayout.setVisibility(View.GONE);
        stopName.setVisibility(View.GONE);

        // Type "0" hides the stop header, the two-direction block and the single row together.
        if ("0".equals(data.getType())) {
            stopNameLayout.setVisibility(View.GONE);
            lineItemLayout.setVisibility(View.GONE);
            singleRelative.setVisibility(View.GONE);
        } else if ("1".equals(data.getType())) {
            // 附近站点
            lineItemLayout.setVisibility(View.GONE);
            singleRelative.setVisibility(View.GONE);
            stopNameLayout.setVisibility(View.VISIBLE);

            // When the first row is a stop, it gets larger text and the auto-stop label. Other
            // stop rows are set back to 15sp with the label hidden, undoing a recycled first row.
            if (position == 0) {
                stopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                autoStopIv.setVisibility(View.VISIBLE);
            } else {
                stopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                autoStopIv.setVisibility(View.GONE);
            }
            stopName.setVisibility(View.VISIBLE);
            stopName.setText(data.getStopName());
            // This clears the left icon that a recycled type "4" row may have left on the view.
            stopName.setCompoundDrawables(null, null, null, null);
            distance.setVisibility(View.VISIBLE);
            // The distance is shown with "m" appended, e.g. 250 shows "250m".
            distance.setText(String.valueOf(data.getDistance() + "m"));
        } else if ("2".equals(data.getType())) {
            lineItemLayout.setVisibility(View.GONE);
            stopNameLayout.setVisibility(View.GONE);
            singleRelative.setVisibility(View.VISIBLE);
            collectClockImage.setVisibility(View.VISIBLE);
            singleLineName.setText(data.getLineName() + "路");
            // Only type "2" puts the shared favourite icon right of the line name and shows the
            // clock icon. The single-direction branch of type "3" removes both again for recycled
            // rows.
            singleLineName.setCompoundDrawables(null, null, favIcon, null);
            singleStopName.setText("开往-" + data.getNextStopName());
            int distance_item_type_2 = data.getDistance();
            // The single row always uses the third signal icon and the single distance view.
            bindStopNum(three, singleStopDistance, distance_item_type_2);
        } else if ("3".equals(data.getType())) {
            int distance_single = 0;
            // 两个方向都有线路id时展开显示两行，只有一个方向有时作为单条显示
            if (LineIdUtils.isNotEmpty(data.getLineId0()) && LineIdUtils.isNotEmpty(data.getLineId1())) {
                // Two-direction layout: direction 0 fills the upper row with its next stop and
                // distance, and direction 1 fills the lower row.
                lineItemLayout.setVisibility(View.VISIBLE);
                stopNameLayout.setVisibility(View.GONE);
                singleRelative.setVisibility(View.GONE);

                lineName.setText(data.getLineName() + "路");
                downLineName.setText("开往-" + data.getNextStopName0());
                bindStopNum(first, lineDistance, data.getDistance0());
                lineStopName.setText("开往-" + data.getNextStopName1());
                bindStopNum(second, lineStopDistance, data.getDistance1());

            } else {
                lineItemLayout.setVisibility(View.GONE);
                stopNameLayout.setVisibility(View.GONE);
                singleRelative.setVisibility(View.VISIBLE);
                collectClockImage.setVisibility(View.GONE);
                singleLineName.setText(data.getLineName() + "路");
                singleLineName.setCompoundDrawables(null, null, null, null);
                // The direction that has an id supplies the next stop and distance, e.g. only
                // lineId1 set shows nextStopName1 and distance1.
                if (LineIdUtils.isEmpty(data.getLineId0())
                        && LineIdUtils.isNotEmpty(data.getLineId1())) {
                    singleStopName.setText("开往-" + data.getNextStopName1());
                    distance_single = data.getDistance1();
                    bindStopNum(three, singleStopDistance, distance_single);
                } else if (LineIdUtils.isNotEmpty(data.getLineId0())
                        && LineIdUtils.isEmpty(data.getLineId1())) {
                    singleStopName.setText("开往-" + data.getNextStopName0());
                    distance_single = data.getDistance0();
                    bindStopNum(three, singleStopDistance, distance_single);
                }

            }

        } else if ("4".equals(data.getType())) {
            lineItemLayout.setVisibility(View.GONE);
            singleRelative.setVisibility(View.GONE);

            stopNameLayout.setVisibility(View.VISIBLE);
            stopName.setVisibility(View.VISIBLE);
            stopName.setText(data.getStopName());

            // A new drawable is loaded and bounded on each bind and placed left of the stop name.
            // The distance is hidden for this type.
            Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.bus_icon_orange);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            stopName.setCompoundDrawables(rightDrawable, null, null, null);
            distance.setVisibility(View.GONE);
        }

        // Type "3" rows drop the whole-row listener and take clicks on their sub-rows instead.
        // When both ids exist, each direction row gets its own listener; otherwise the single row
        // does.
        if (TextUtils.equals("3", data.getType())) {
            holder.convertView.setOnClickListener(null);
            if (LineIdUtils.isNotEmpty(data.getLineId0()) && LineIdUtils.isNotEmpty(data.getLineId1())) {
                onRelative.setOnClickListener(new NearbyClickListener(this, data));
                offRelative.setOnClickListener(new NearbyForwardLineClickListener(this, data));
            } else {
                singleRelative.setOnClickListener(new NearbyStopClickListener(this, data));
            }
        } else {
            // All other types clear the single row's listener and clickability, which a recycled
            // type "3" row may have set, and make the whole row clickable.
            singleRelative.setOnClickListener(null);
            singleRelative.setClickable(false);
            holder.convertView.setOnClickListener(new NearbyRefreshClickListener(this, data));
        }
        // 最前面的内容的分割线的控制
        nearHeadDivider.setVisibility(position == lineItemPosition ? View.VISIBLE : View.GONE);


    }

    /**
     * Scans the whole list without stopping, so the last type "3" index wins, e.g. types
     * ["1","3","3"] give 2. A null or empty list, or one with no type "3", keeps the previous
     * value.
     */
    public void findLinePosition() {
        List<Nearby> list = getmData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ("3".equals(list.get(i).getType())) {
                    lineItemPosition = i;
                }
            }
        }

    }


    @Override
    public void convert(BaseRecycleViewHolder holder, Object data, int position) {
        // Every item in the data list must be a Nearby or this cast throws.
        bindNearbyItem(holder, (Nearby) data, position);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_bus_stop;
    }

}
