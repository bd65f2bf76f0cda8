package com.zt.paymodule.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Password-free pay channels; the mark shows the channels whose withholding is open (agentFlg "1").
 */
public class PayWhitoutPassAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final Activity context;
    final List<ChannelInfoBody> channels;

    public PayWhitoutPassAdapter(Activity context, List<ChannelInfoBody> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        ChannelInfoBody channel = channels.get(position);
        ((ImageView) holder.getView(R.id.channel_icon)).setImageDrawable(CardUtils.getChannelIcon(context, channel.getChannelId()));
        ((TextView) holder.getView(R.id.channel_name)).setText(channel.getChannelName());
        ((ImageView) holder.getView(R.id.iv_channel_select)).setImageResource("1".equals(channel.getAgentFlg()) ? R.drawable.buy_selected : R.drawable.buy_unselect);
        holder.getView(R.id.tv_sale_desc).setVisibility(View.INVISIBLE);
        holder.getView(R.id.container).setOnClickListener(new NoPassPayChannelClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }
}
