/*
 * Fills a list of collected bus lines, one row per entry in busLines, showing the phone value as
 * the line name, the end-stop direction, the current stop, a stop-count status and a reminder
 * clock icon. getView inflates a row once, keeps its views in a ViewHolder stored as the row's
 * tag, then rebinds every field from the item at that position. Taps on the clock go through
 * FavoriteRemindClickListener, which reaches this adapter's listener through the holder and hands
 * it the row's item and clock view.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.BusLineCollected;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BusFavoriteAdapter extends BaseAdapter {
    /**
     * Backing data that getCount and getView read directly; getBusLines returns this same list, so
     * changing it changes the rows.
     */
    private List<BusLineCollected> busLines = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so FavoriteRemindClickListener can read it; when null, clock taps do
     * nothing.
     */
    OnRemindClickListener listener;

    public BusFavoriteAdapter(Context context, OnRemindClickListener remindClickListener) {
        this.context = context;
        this.listener = remindClickListener;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    public List<BusLineCollected> getBusLines() {
        return busLines;
    }

    @Override
    public int getCount() {
        return busLines.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must be below busLines.size(), the value getCount reports.
        BusLineCollected collectBean = busLines.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_bus_favorite, null);
            holder = new ViewHolder();
            holder.lineName = (TextView) convertView.findViewById(R.id.collect_line_name);
            holder.endStopName = (TextView) convertView.findViewById(R.id.collect_end_stop_name);
            holder.stopName = (TextView) convertView.findViewById(R.id.collect_stop_name);
            holder.clockImage = (ImageView) convertView.findViewById(R.id.collect_clock_image);
            holder.stopCounts = (TextView) convertView.findViewById(R.id.collect_stop_counts);
            holder.signalImage = (AppCompatImageView) convertView.findViewById(R.id.secondSignal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The secondSignal drawable must be an AnimationDrawable for this cast, and it is
        // restarted on every bind.
        AnimationDrawable drawable = (AnimationDrawable) holder.signalImage.getDrawable();
        drawable.start();
        // A new listener is set on each bind so a recycled row's clock reports the item it shows
        // now, not the one it held before.
        holder.bindClick(collectBean);

        // These texts are cleared when the value is empty, so a recycled row never keeps the
        // text from its previous item.
        if (!TextUtils.isEmpty(collectBean.getPhone())) {
            holder.lineName.setText(collectBean.getPhone());
        } else {
            holder.lineName.setText("");
        }
        // The end-stop label depends on the end stop name being non-empty.
        if (!TextUtils.isEmpty(collectBean.getEndStopName())) {
            holder.endStopName.setText("往" + collectBean.getEndStopName() + "方向");
        } else {
            holder.endStopName.setText("");
        }

        holder.stopName.setText(collectBean
                .getCurrentStopName());
        // getStopNum must not be null. The codes -2, -4, -3, -1 and 0 map to fixed status words;
        // any other value is shown as a count, so "3" becomes " 3站" in #333333.
        if (collectBean.getStopNum().equals("-2")) { // 未发车
            holder.stopCounts.setText("未发车");
            holder.stopCounts.setTextColor(Color.parseColor("#333333"));
        } else if (collectBean.getStopNum().equals("-4")) { // 加载中
            holder.stopCounts.setText("加载中");
            holder.stopCounts.setTextColor(Color.parseColor("#333333"));
        } else if (collectBean.getStopNum().equals("-3")) { // 无数据
            holder.stopCounts.setText("无数据");
            holder.stopCounts.setTextColor(Color.parseColor("#999999"));
        } else if (collectBean.getStopNum().equals("-1")) { // 将至
            holder.stopCounts.setText(Html
                            .fromHtml("<font color=#FF871D>将至</font>"));
        } else if (collectBean.getStopNum().equals("0")) { // 已到
            holder.stopCounts.setText(Html
                            .fromHtml("<font color=#FF871D>已到</font>"));
        } else { // 站数
            holder.stopCounts.setText(Html
                            .fromHtml("<font color=#333333> " + collectBean.getStopNum() + "站</font>"));
        }

        // The clock icon reflects whether the reminder service is on for this line.
        if (collectBean.isOpenService()) {
            holder.clockImage.setImageResource(R.drawable.remind_on);
        } else {
            holder.clockImage.setImageResource(R.drawable.remind_off);
        }

        return convertView;
    }

    public interface OnRemindClickListener {
        /**
         * Receives the tapped line and its clock ImageView, so the handler can change that icon.
         */
        public void onRemindClick(BusLineCollected line, ImageView imageView);
    }

    protected class ViewHolder {
        // Enclosing adapter, read by FavoriteRemindClickListener
        final BusFavoriteAdapter adapter = BusFavoriteAdapter.this;
        private TextView lineName;
        private TextView endStopName;
        private TextView stopName;
        private TextView stopCounts;
        ImageView clockImage;
        AppCompatImageView signalImage;

        public void bindClick(BusLineCollected collectBean) {
            clockImage.setOnClickListener(new FavoriteRemindClickListener(this, collectBean));
        }
    }
}
