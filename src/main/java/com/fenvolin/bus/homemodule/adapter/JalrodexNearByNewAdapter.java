/*
 * Binds Nearby entries, which show stops and bus lines with arrival counts, into the
 * adapter_bus_stop layout through the base footer adapter, which calls convert for each item.
 * bindItem picks a section of the layout from the entry's type code. It fills that section with
 * stop names, distances or per-direction arrival values formatted by setTransferCountText, and
 * attaches click listeners that are given this adapter and the entry. openNearby turns an entry
 * into navigation to a stop detail screen or a line detail. findLineIndex records which row draws
 * the head divider, so it must run after the data changes and before rows are rebound.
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
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewWithFooterAdapter;

import java.util.List;

public class JalrodexNearByNewAdapter extends BaseRecycleViewWithFooterAdapter {
    Activity activity;
    DatabaseHelper dbHelper;
    /**
     * Loaded once in the constructor, with its bounds set there because setCompoundDrawables draws
     * using the drawable's bounds; it is reused for every type "2" row.
     */
    private Drawable favIcon;
    /**
     * Index of the row whose head divider is shown; it stays 0 until findLineIndex finds a type
     * "3" entry.
     */
    private int selectedIndex = 0;

    public JalrodexNearByNewAdapter(Activity activity, DatabaseHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
        favIcon = this.activity.getResources().getDrawable(R.drawable.fav_home);
        favIcon.setBounds(0, 0, favIcon.getMinimumWidth(), favIcon.getMinimumHeight());
    }

    /**
     * Maps the arrival value to text: -3 is no data in grey, -1 approaching and 0 arrived in
     * orange HTML, -2 not yet departed, and any other value is shown as a stop count, e.g. 4
     * becomes " 4站".
     */
    private void setTransferCountText(final AppCompatImageView firstSignal, final TextView distanceView, int distance) {
        if (distance == -3) {
            distanceView.setText("无数据");
            distanceView.setTextColor(Color.parseColor("#999999"));
        } else if (distance == -1) {
            distanceView.setText(Html.fromHtml("<font color=#FF871D>将至</font>"));
        } else if (distance == 0) {
            distanceView.setText(Html.fromHtml("<font color=#FF871D>已到</font>"));
        } else if (distance == -2) {
            distanceView.setText("未发车");
            distanceView.setTextColor(Color.parseColor("#333333"));
        } else {
            distanceView.setText(Html.fromHtml("<font color=#333333> " + distance + "站</font>"));
        }
    }

    /**
     * Type "1" opens BusStopDetailActivity with a BusStop built from the entry under the extra
     * "busStop"; type "2" opens the line detail with its line id and next stop name. getType() is
     * dereferenced directly here, so it must not be null.
     */
    final void openNearby(Nearby nearby) {
        if (nearby == null) return;
        if (nearby.getType().equals("1")) {
            Intent intent = new Intent(activity, BusStopDetailActivity.class);
            BusStop busStop = new BusStop();
            busStop.setStopId(nearby.getStopId());
            busStop.setStopName(nearby.getStopName());
            busStop.setJingdu(nearby.getJingdu());
            busStop.setWeidu(nearby.getWeidu());
            intent.putExtra("busStop", busStop);
            activity.startActivity(intent);
        } else if (nearby.getType().equals("2")) {
            StopUtils.showLineDetail(
                    activity,
                    nearby.getLineId(),
                    nearby.getNextStopName(),
                    nearby.getJingdu(),
                    nearby.getWeidu(),
                    dbHelper);
        } else if (nearby.getType().equals("3")) {
            BusLine busLine;
            // Exactly one direction id must be set: lineId1 alone gives direction 1 and lineId0
            // alone gives direction 0. If both or neither are set, the method returns without
            // navigating.
            if (LineIdUtils.isEmpty(nearby.getLineId0()) && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(1);
                busLine.setLineId(nearby.getLineId1());
                busLine.setLineName(nearby.getLineName());
            } else if (LineIdUtils.isNotEmpty(nearby.getLineId0()) && LineIdUtils.isEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(0);
                busLine.setLineId(nearby.getLineId0());
                busLine.setLineName(nearby.getLineName());
            } else {
                return;
            }
            if (busLine == null) return;
            StopUtils.showLineDetail(
                    activity,
                    busLine.getLineId(),
                    nearby.getStopName(),
                    nearby.getJingdu(),
                    nearby.getWeidu(),
                    dbHelper);
        }
    }

    /**
     * Scans the whole list and keeps the last type "3" index, e.g. types [1,3,2,3] give 3. With no
     * type "3" the previous value stays. It does not notify.
     */
    public void findLineIndex() {
        List<Nearby> list = (List<Nearby>) getmData();
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("3".equals(list.get(i).getType())) {
                        selectedIndex = i;
                    }
                }
            }
        }
    }

    /**
     * The layout holds three sections: a stop heading, a two-direction line block and a
     * single-line block. The entry type decides which is visible; position drives first-row
     * styling and the divider.
     */
    public void bindItem(BaseRecycleViewHolder holder, Nearby nearby, int position) {
        RelativeLayout nearbyStopNameLayout = (RelativeLayout) holder.getView(R.id.nearby_stopName_layout);
        LinearLayout nearbyLineItemLayout = (LinearLayout) holder.getView(R.id.nearby_line_item_layout);
        TextView nearbyStopNameTv = (TextView) holder.getView(R.id.nearby_stopName_txt_tv);
        TextView distanceNumTv = (TextView) holder.getView(R.id.distance_howfar_main_num_tv);
        TextView nearbyLineName = (TextView) holder.getView(R.id.nearby_item_line_name);
        TextView upLineStopNameTv = (TextView) holder.getView(R.id.upline_stopName_tv);
        TextView upLineBusDisTv = (TextView) holder.getView(R.id.upLine_bus_distance_tv);
        TextView downLineStopNameTv = (TextView) holder.getView(R.id.downline_stopName_tv);
        TextView downLineBusDistanceTv = (TextView) holder.getView(R.id.downLine_bus_distance_tv);
        RelativeLayout upRelative = (RelativeLayout) holder.getView(R.id.nearby_item_on_relative);
        RelativeLayout downRelative = (RelativeLayout) holder.getView(R.id.nearby_item_off_relative);
        RelativeLayout singlLineRelative = (RelativeLayout) holder.getView(R.id.nearby_item_single_relative);
        TextView singleLineName = (TextView) holder.getView(R.id.single_line_name);
        TextView singleLineStopName = (TextView) holder.getView(R.id.single_stopName_tv);
        TextView singleLineDistance = (TextView) holder.getView(R.id.single_bus_distance_tv);
        ImageView nearCollectIcon = (ImageView) holder.getView(R.id.nearby_collect);
        TextView autoStopIcon = (TextView) holder.getView(R.id.auto_stop_iv);
        // The three signal images must hold AnimationDrawable instances; each is cast and started
        // on every bind, whatever the type.
        AppCompatImageView firstSignal = (AppCompatImageView) holder.getView(R.id.firstSignal);
        AppCompatImageView secondSignal = (AppCompatImageView) holder.getView(R.id.secondSignal);
        AppCompatImageView threeSignal = (AppCompatImageView) holder.getView(R.id.threeSignal);
        View headDivider = holder.getView(R.id.near_head_divider);

        ((AnimationDrawable) secondSignal.getDrawable()).start();
        ((AnimationDrawable) firstSignal.getDrawable()).start();
        ((AnimationDrawable) threeSignal.getDrawable()).start();

        // Hides the heading views before branching so recycled rows start from a known state; each
        // branch re-shows what it needs.
        autoStopIcon.setVisibility(View.GONE);
        nearbyStopNameLayout.setVisibility(View.GONE);
        nearbyStopNameTv.setVisibility(View.GONE);
        // Type "0" hides every section, leaving an empty row.
        if ("0".equals(nearby.getType())) {
            nearbyStopNameLayout.setVisibility(View.GONE);
            nearbyLineItemLayout.setVisibility(View.GONE);
            singlLineRelative.setVisibility(View.GONE);
        } else if ("1".equals(nearby.getType())) {
            nearbyLineItemLayout.setVisibility(View.GONE);
            singlLineRelative.setVisibility(View.GONE);
            nearbyStopNameLayout.setVisibility(View.VISIBLE);

            // Both sizes are set explicitly because holders are recycled. The first row gets 18sp
            // text and the auto-stop marker, and every other row gets 15sp and no marker.
            if (position == 0) {
                nearbyStopNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                autoStopIcon.setVisibility(View.VISIBLE);
            } else {
                nearbyStopNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                autoStopIcon.setVisibility(View.GONE);
            }

            nearbyStopNameTv.setVisibility(View.VISIBLE);
            nearbyStopNameTv.setText(nearby.getStopName());
            // Clears any bus icon left by a type "4" row bound to the same holder.
            nearbyStopNameTv.setCompoundDrawables(null, null, null, null);

            distanceNumTv.setVisibility(View.VISIBLE);
            // The distance gets an "m" suffix, e.g. 120 becomes "120m".
            distanceNumTv.setText(String.valueOf(nearby.getDistance() + "m"));

        } else if ("2".equals(nearby.getType())) {
            nearbyLineItemLayout.setVisibility(View.GONE);
            nearbyStopNameLayout.setVisibility(View.GONE);
            singlLineRelative.setVisibility(View.VISIBLE);
            nearCollectIcon.setVisibility(View.VISIBLE);
            singleLineName.setText(nearby.getLineName());
            // The favourite icon sits after the line name; the single-direction type "3" branch
            // clears it again.
            singleLineName.setCompoundDrawables(null, null, favIcon, null);
            singleLineStopName.setText("开往-" + nearby.getNextStopName());
            int distanceNext = nearby.getDistance();
            setTransferCountText(threeSignal, singleLineDistance, distanceNext);
        } else if ("3".equals(nearby.getType())) {
            // With both direction ids set, the two-direction block shows the direction-0 values in
            // the upper row and direction-1 values in the lower row. With exactly one set, the
            // single block shows that direction's next stop and arrival value.
            if (LineIdUtils.isNotEmpty(nearby.getLineId0()) && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                nearbyLineItemLayout.setVisibility(View.VISIBLE);
                nearbyStopNameLayout.setVisibility(View.GONE);
                singlLineRelative.setVisibility(View.GONE);
                nearbyLineName.setText(nearby.getLineName());
                upLineStopNameTv.setText("开往-" + nearby.getNextStopName0());
                setTransferCountText(firstSignal, upLineBusDisTv, nearby.getDistance0());
                downLineStopNameTv.setText("开往-" + nearby.getNextStopName1());
                setTransferCountText(secondSignal, downLineBusDistanceTv, nearby.getDistance1());
            } else {
                nearbyLineItemLayout.setVisibility(View.GONE);
                nearbyStopNameLayout.setVisibility(View.GONE);
                singlLineRelative.setVisibility(View.VISIBLE);
                nearCollectIcon.setVisibility(View.GONE);
                singleLineName.setText(nearby.getLineName());
                singleLineName.setCompoundDrawables(null, null, null, null);

                if (LineIdUtils.isEmpty(nearby.getLineId0()) && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                    singleLineStopName.setText("开往-" + nearby.getNextStopName1());
                    int distanceNext = nearby.getDistance1();
                    setTransferCountText(threeSignal, singleLineDistance, distanceNext);
                } else if (LineIdUtils.isNotEmpty(nearby.getLineId0()) && LineIdUtils.isEmpty(nearby.getLineId1())) {
                    singleLineStopName.setText("开往-" + nearby.getNextStopName0());
                    int distanceNext = nearby.getDistance0();
                    setTransferCountText(threeSignal, singleLineDistance, distanceNext);
                }
            }

        } else if ("4".equals(nearby.getType())) {
            // Type "4" shows a stop heading with a bus icon before the name and no distance.
            nearbyLineItemLayout.setVisibility(View.GONE);
            singlLineRelative.setVisibility(View.GONE);
            nearbyStopNameLayout.setVisibility(View.VISIBLE);
            nearbyStopNameTv.setVisibility(View.VISIBLE);
            nearbyStopNameTv.setText(nearby.getStopName());
            Drawable drawable = activity.getResources().getDrawable(R.drawable.bus_icon_orange);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nearbyStopNameTv.setCompoundDrawables(drawable, null, null, null);
            distanceNumTv.setVisibility(View.GONE);
        }

        // For type "3", the row-level click is removed and taps go to the direction rows or the
        // single block. Other types clear the single block's listener and clickability and give
        // the whole row a listener, so recycled holders keep no handler from an earlier type.
        if (TextUtils.equals("3", nearby.getType())) {
            holder.convertView.setOnClickListener(null);
            if (LineIdUtils.isNotEmpty(nearby.getLineId0()) && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                upRelative.setOnClickListener(new NearbyNewBackLineClickListener(this, nearby));
                downRelative.setOnClickListener(new NearbyNewForwardLineClickListener(this, nearby));
            } else {
                singlLineRelative.setOnClickListener(new NearbyNewStopClickListener(this, nearby));
            }
        } else {
            singlLineRelative.setOnClickListener(null);
            singlLineRelative.setClickable(false);
            holder.convertView.setOnClickListener(new NearbyNewRefreshClickListener(this, nearby));
        }

        // Only the row at selectedIndex shows the divider; the default 0 means the first row when
        // findLineIndex found nothing.
        headDivider.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);

    }

    /**
     * Called by the base adapter for each item; the cast requires every data item to be a Nearby.
     */
    @Override
    public void convert(BaseRecycleViewHolder baseRecycleViewHolder, Object o, int i) {
        bindItem(baseRecycleViewHolder, (Nearby) o, i);
    }

    /**
     * Layout that the base adapter inflates for each data row.
     */
    @Override
    protected int getItemLayoutRes() {
        return R.layout.adapter_bus_stop;
    }
}
