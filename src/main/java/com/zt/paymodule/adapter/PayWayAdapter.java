/*
 * Selection lives in each PayWayBody's own selected flag, not in the adapter, so every bind reads
 * the tick from isSelected. PayWaySelectListener gets the row position and can reach payWays
 * through the package-visible field to change those flags.
 */
package com.zt.paymodule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Recharge pay ways: one row per channel with a tick on the selected one; a tap selects that row
 * alone (PayWaySelectListener).
 */
public class PayWayAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    final Context context;
    final List<PayWayBody> payWays;

    public PayWayAdapter(Context context, List<PayWayBody> payWays) {
        this.context = context;
        this.payWays = payWays;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_way, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        PayWayBody way = payWays.get(position);
        ((TextView) holder.getView(R.id.tv_pay_way_name)).setText(way.getChannelName());
        ((ImageView) holder.getView(R.id.iv_pay_way_select)).setImageResource(way.isSelected() ? R.drawable.buy_selected : R.drawable.buy_unselect);
        // A fresh listener per bind keeps the position right when rows are recycled.
        holder.itemView.setOnClickListener(new PayWaySelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        // payWays must not be null; there is no null check here.
        return payWays.size();
    }
}
