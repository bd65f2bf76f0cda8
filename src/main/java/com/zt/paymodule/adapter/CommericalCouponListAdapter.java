/*
 * Binds each CommercialTenantBody to an item_coupon_row with its template name and an overdue-time
 * line formatted through coupon_overdue_time. Each tap hands the row's own body to
 * CommercialTenantClickListener, which can reach context through the package-visible field.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * The user's merchant coupons; a tap opens the merchant's page.
 */
public class CommericalCouponListAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final Activity context;
    private final List<CommercialTenantBody> tenants;

    public CommericalCouponListAdapter(Activity context, List<CommercialTenantBody> tenants) {
        this.context = context;
        this.tenants = tenants;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        CommercialTenantBody body = tenants.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(body.getTemplateName());
        ((TextView) holder.getView(R.id.tv_desc)).setText(context.getString(R.string.coupon_overdue_time, body.getOverdueTime()));
        // item_coupon_row is also used by the ride coupon lists with an image; here GONE removes
        // the image slot entirely.
        holder.getView(R.id.iv_coupon).setVisibility(View.GONE);
        // The body, not the position, is captured, so the listener keeps its tenant even if
        // positions change later.
        holder.itemView.setOnClickListener(new CommercialTenantClickListener(this, body));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash.
        return tenants == null ? 0 : tenants.size();
    }
}
