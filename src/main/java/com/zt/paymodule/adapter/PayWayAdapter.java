package com.zt.paymodule.adapter;

import android.app.Activity;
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
 * E-card recharge pay ways; the selection flag lives on each PayWayBody.
 */
public class PayWayAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    private final Activity context;
    final List<PayWayBody> payWays;

    public PayWayAdapter(Activity context, List<PayWayBody> payWays) {
        this.context = context;
        this.payWays = payWays;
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
        ((ImageView) holder.getView(R.id.iv_channel_select)).setImageResource(payWay.isSelected() ? R.drawable.buy_selected : R.drawable.buy_unselect);
        holder.getView(R.id.tv_sale_desc).setVisibility(View.INVISIBLE);
        holder.getView(R.id.container).setOnClickListener(new PayWaySelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }
}
