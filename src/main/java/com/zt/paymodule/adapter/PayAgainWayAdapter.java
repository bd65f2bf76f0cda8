/*
 * Binds each PayWayBody to an item_pay_channel row with its channel icon and name. Nothing is ever
 * selected here, so the tick and the sale text are hidden. A tap passes the row position to
 * TakeBusPayWayClickListener, which can reach context, payWays and dialog through their
 * package-visible fields.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Pay ways offered in the pay-again dialog of a ride record; a tap pays with that way.
 */
public class PayAgainWayAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final Activity context;
    final List<PayWayBody> payWays;
    /**
     * Kept only so the row listener can reach it; the adapter itself never touches it.
     */
    final Dialog dialog;

    public PayAgainWayAdapter(Activity context, List<PayWayBody> payWays, Dialog dialog) {
        this.context = context;
        this.payWays = payWays;
        this.dialog = dialog;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        PayWayBody payWay = payWays.get(position);
        ((ImageView) holder.getView(R.id.channel_icon)).setImageDrawable(CardUtils.getChannelIcon(context, payWay.getChannelId()));
        ((TextView) holder.getView(R.id.channel_name)).setText(payWay.getChannelName());
        // INVISIBLE keeps the tick's space, so names align as they do in the selectable list.
        holder.getView(R.id.iv_channel_select).setVisibility(View.INVISIBLE);
        holder.getView(R.id.tv_sale_desc).setVisibility(View.INVISIBLE);
        // The position, not the body, is captured; the listener reads payWays itself.
        holder.getView(R.id.container).setOnClickListener(new TakeBusPayWayClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash.
        return payWays == null ? 0 : payWays.size();
    }
}
