package com.zt.paymodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrifen.lib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Pay ways offered to pay a gold-card order again, one selected at a time.
 */
public class BelriFenPayAgainWayAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final List<PayWayBody> payWays;
    int selectedPosition = 0;

    public BelriFenPayAgainWayAdapter(List<PayWayBody> payWays) {
        this.payWays = payWays;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        PayWayBody payWay = payWays.get(position);
        ((ImageView) holder.getView(R.id.channel_icon)).setImageDrawable(CardUtils.getChannelIcon(holder.itemView.getContext(), payWay.getChannelId()));
        ((TextView) holder.getView(R.id.channel_name)).setText(payWay.getChannelName());
        ((ImageView) holder.getView(R.id.iv_channel_select)).setImageResource(position == selectedPosition ? R.drawable.buy_selected : R.drawable.buy_unselect);
        holder.getView(R.id.tv_sale_desc).setVisibility(View.INVISIBLE);
        holder.getView(R.id.container).setOnClickListener(new PayAgainWayClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }
}
