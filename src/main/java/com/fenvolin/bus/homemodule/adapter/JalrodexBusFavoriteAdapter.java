/*
 * Binds each collected bus line row in a RecyclerView list: bindFavoriteItem fills the line label,
 * direction text, current stop, a stop-count status and the reminder icon, and stores the row
 * position as the root view's tag. onCreateViewHolder registers the adapter itself as the click
 * and long-click handler on every row root. onClick and onLongClick read that tag back and pass
 * the position to the item listeners. The tag is only set during binding, so a row must be bound
 * before its click handlers can run.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

@Deprecated
public class JalrodexBusFavoriteAdapter extends BaseRecycleViewAdapter implements View.OnClickListener, View.OnLongClickListener{

    /**
     * This class's own methods never read it; each bind instead passes the adapter to a new
     * FavoriteClickListener on the clock icon.
     */
    OnClockClickListener listener;
    private RecyclerViewOnItemClickListener itemClickListener;
    private RecyclerViewOnItemLongClickListener itemLongClickListener;


    public interface OnClockClickListener {
        void onClockClick(BusLineCollected line, ImageView collectClockImage);
    }

    public JalrodexBusFavoriteAdapter(OnClockClickListener listener,
                                    RecyclerViewOnItemClickListener itemClickListener,
                                    RecyclerViewOnItemLongClickListener itemLongClickListener) {
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    public void bindFavoriteItem(BaseRecycleViewHolder holder, BusLineCollected data, int position) {
        TextView collectLineName = (TextView) holder.getView(R.id.collect_line_name);
        TextView collectEndStopName = (TextView) holder.getView(R.id.collect_end_stop_name);
        TextView collectStopName = (TextView) holder.getView(R.id.collect_stop_name);
        ImageView collectClockImage = (ImageView) holder.getView(R.id.collect_clock_image);
        TextView collectCounts = (TextView) holder.getView(R.id.collect_stop_counts);
        AppCompatImageView secondSignal = (AppCompatImageView) holder.getView(R.id.secondSignal);
        // The signal icon's drawable must be an AnimationDrawable or this cast throws; it is
        // started again on every bind, so recycled rows keep animating.
        AnimationDrawable animationDrawable = (AnimationDrawable) secondSignal.getDrawable();
        animationDrawable.start();
        collectClockImage.setOnClickListener(new FavoriteClickListener(this,data, collectClockImage));
        // When the phone is empty, the line name view is cleared.
        if (!TextUtils.isEmpty(data.getPhone())) {
            collectLineName.setText(data.getPhone());
        } else {
            collectLineName.setText("");
        }
        // Whether the direction label is set depends on the end stop name being non-empty.
        if (!TextUtils.isEmpty(data.getEndStopName())) {
            collectEndStopName.setText("往" + data.getEndStopName() + "方向");
        } else {
            collectEndStopName.setText("");
        }
        collectStopName.setText(data.getCurrentStopName());
        // getStopNum is a string code: "-2" and "-3" get fixed labels with their own colour, "-4"
        // changes nothing, and every other value goes through the HTML branch. A null code throws
        // here.
        if(data.getStopNum().equals("-2")) {
            collectCounts.setText("未发车");
            collectCounts.setTextColor(Color.parseColor("#333333"));
        } else if(data.getStopNum().equals("-4")) {
            //暂不使用
        } else if(data.getStopNum().equals("-3")) {
            collectCounts.setText("无数据");
            collectCounts.setTextColor(Color.parseColor("#999999"));
        } else {
            String stopText;
            if(data.getStopNum().equals("-1")){
                stopText="<font color=#FF871D>将至</font>";
            } else if(data.getStopNum().equals("0")){
                stopText="<font color=#FF871D>已到</font>";
            } else {
                // Any other code is shown as a count, e.g. "5" becomes "<font color=#333333>
                // 5站</font>", which Html.fromHtml renders with that colour.
                stopText="<font color=#333333> "+data.getStopNum()+"站</font>";
            }
            collectCounts.setText(Html.fromHtml(stopText));
        }
        // This is set on every bind, so a recycled row never keeps the previous line's reminder
        // state.
        collectClockImage.setImageResource(data.isOpenService() ? R.drawable.remind_on : R.drawable.remind_off);
        // onClick and onLongClick cast this tag to int. Rewriting it on each bind keeps it equal
        // to the position the row currently shows.
        holder.convertView.setTag(position);
    }

    @Override
    public void convert(BaseRecycleViewHolder holder, Object data, int position) {
        bindFavoriteItem(holder, (BusLineCollected)data, position);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_bus_favorite;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        BaseRecycleViewHolder baseViewHolder = super.onCreateViewHolder(arg0, arg1);
        // Listeners are attached once per created holder, not per bind, because the position comes
        // from the tag rather than from the holder.
        baseViewHolder.convertView.setOnClickListener(this);
        baseViewHolder.convertView.setOnLongClickListener(this);
        return baseViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            // The listener's return value decides whether the long press counts as consumed. With
            // no listener, false leaves it unconsumed.
            return itemLongClickListener.onItemLongClickListener(v, (int) v.getTag());
        }
        return false;
    }

}
