/*
 * couponType, fixed at construction, picks the list that drives the rows: 1 reads coupons, 2 reads
 * tenants, and any other value shows nothing. Ride coupon rows show the remaining count and a
 * loaded icon and report their position to InvalidCouponClickListener; merchant rows show the
 * fixed coupon_invalid text with the icon hidden and get no click handler.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Used-up or expired coupons: ride coupon groups (couponType 1, a tap opens the detail) or
 * merchant coupons (couponType 2).
 */
public class InvaildCouponListAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final Activity activity;
    final List<CouponCommonBody> coupons;
    /**
     * Only 1 and 2 produce rows; see getItemCount.
     */
    private final int couponType;
    private final List<CommercialTenantBody> tenants;

    public InvaildCouponListAdapter(Activity activity, int couponType, List<CouponCommonBody> coupons, List<CommercialTenantBody> tenants) {
        this.activity = activity;
        this.couponType = couponType;
        this.coupons = coupons;
        this.tenants = tenants;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_coupon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_name);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        ImageView icon = (ImageView) holder.getView(R.id.iv_coupon);
        // Only type 2 reaches the else branch, because every other type counts zero rows.
        if (couponType == 1) {
            CouponCommonBody body = coupons.get(position);
            name.setText(body.getTemplateName());
            desc.setText(activity.getString(R.string.coupon_left, String.valueOf(body.getCouponCount())));
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(activity, body.getIconAddr(), icon, R.drawable.img_coupon_default);
            // Only the position is passed; the listener can read the coupon from the
            // package-visible coupons list.
            holder.itemView.setOnClickListener(new InvalidCouponClickListener(this, position));
        } else {
            CommercialTenantBody body = tenants.get(position);
            name.setText(body.getTemplateName());
            // Merchant rows show a fixed text instead of the overdue time, and no click listener
            // is set on them.
            desc.setText(R.string.coupon_invalid);
            icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Type 1 needs a non-null coupons list and type 2 a non-null tenants list; the other list
        // may be null.
        if (couponType == 1) {
            return coupons.size();
        }
        return couponType == 2 ? tenants.size() : 0;
    }
}
