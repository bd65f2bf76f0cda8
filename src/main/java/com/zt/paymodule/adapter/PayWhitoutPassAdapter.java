/*
 * Binds each ChannelInfoBody to an item_pay_without_pass row with its name and an open or not-open
 * status. Taps pass the row position to NoPassPayChannelClickListener, which can read channels
 * through the package-visible field.
 */
package com.zt.paymodule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Password-free pay channels: name and whether withholding is open; a tap opens or closes it
 * (NoPassPayChannelClickListener).
 */
public class PayWhitoutPassAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    final Context context;
    final List<ChannelInfoBody> channels;

    public PayWhitoutPassAdapter(Context context, List<ChannelInfoBody> channels) {
        this.context = context;
        this.channels = channels;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_without_pass, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        // The status compares with "1".equals, so only the exact string "1" shows as open, and any
        // other flag, null included, shows as not open without throwing.
        ChannelInfoBody channel = channels.get(position);
        ((TextView) holder.getView(R.id.tv_channel_name)).setText(channel.getChannelName());
        ((TextView) holder.getView(R.id.tv_agent_flag)).setText("1".equals(channel.getAgentFlg()) ? "已开通" : "未开通");
        holder.itemView.setOnClickListener(new NoPassPayChannelClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // channels must not be null; there is no null check here.
        return channels.size();
    }
}
