package com.zt.paymodule.adapter;

import com.belrifen.lib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Pay ways offered to pay a gold-card order again, one selected at a time: the recharge rows with
 * their own click listener.
 */
public class BelriFenPayAgainWayAdapter extends BelriFenPayWayAdapter {

    public BelriFenPayAgainWayAdapter(List<PayWayBody> payWays) {
        super(payWays);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.container).setOnClickListener(new PayAgainWayClickListener(this, position));
    }
}
