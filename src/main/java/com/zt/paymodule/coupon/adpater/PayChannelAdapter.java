/*
 * Shows pay channels in a RecyclerView; each row has a name, an icon, optional sale text and a
 * selected marker. Selection state lives in the channel beans themselves. The constructor
 * preselects the first channel, and each row's ChannelClickListener moves the selection and
 * notifies the listener given to setListener. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindChannel.
 */
package com.zt.paymodule.coupon.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter {

    /**
     * Shared with ChannelClickListener, which iterates over it to clear the selection. It may be
     * null, and getItemCount then reports zero rows.
     */
    List<SalePriceBody> channels;
    private Context context;

    public PayChannelAdapter(Context context, List<SalePriceBody> channels) {
        this.context = context;
        this.channels = channels;
        // Marks the first channel as the default so that one row appears selected before any tap.
        // The listener is not called for this default choice.
        if (channels != null && channels.size() > 0) {
            channels.get(0).setSelected(true);
        }
    }


    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        //这里是将item_layout填充到recycler view的item中
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false);
        return new BaseRecycleViewHolder(v);
    }

    /**
     * Package-visible so that ChannelClickListener can call it; while it is null, taps only change
     * the selection.
     */
    OnChannelSelectedListener listener;

    public void setListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    public void bindChannel(final BaseRecycleViewHolder holder, int position) {
        final SalePriceBody channel = channels.get(position);
        ImageView channel_icon = (ImageView) holder.getView(R.id.channel_icon);
        TextView channel_name = (TextView) holder.getView(R.id.channel_name);
        ImageView iv_channel_select = (ImageView) holder.getView(R.id.iv_channel_select);
        TextView tv_sale_desc = (TextView) holder.getView(R.id.tv_sale_desc);


        channel_name.setText(channel.getPayChannelName());
        iv_channel_select.setSelected(channel.isSelected());

        // The selected state and the image are set from the bean on every bind, because a recycled
        // view still carries the look of its previous row.
        iv_channel_select.setImageResource(channel.isSelected() ? R.drawable.buy_selected : R.drawable.buy_unselect);
        if (TextUtils.isEmpty(channel.getSaleDesc())) {

            // INVISIBLE keeps the sale text's space in the layout, whereas GONE would remove it.
            tv_sale_desc.setVisibility(View.INVISIBLE);
        } else {
            tv_sale_desc.setVisibility(View.VISIBLE);
            tv_sale_desc.setText(channel.getSaleDesc());
        }

        // A local icon chosen by channel id is handed to ImageLoader as the default image,
        // together with the remote icon URL.
        Drawable defaultIcon = CardUtils.getChannelIcon(context, channel.getPayChannelId());
        ImageLoader.load(context, channel.getPayIconUrl(), channel_icon,defaultIcon);


        holder.getView(R.id.container).setOnClickListener(new ChannelClickListener(this,channel));

    }

    public int getItemCount() {
        if (channels != null) {
            return channels.size();
        } else {
            return 0;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindChannel((BaseRecycleViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(String payChannelId, String salePrice,String channelName);
    }
}
