/*
 * Binds each CouponCommonBody to an item_coupon_row: template name, a coupon_left line with the
 * count turned into text, and the icon loaded from its address. A tap hands the row's body to
 * CouponDetailClickListener, which can reach activity through the package-visible field.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * The user's valid ride coupon groups; a tap opens the group's detail.
 */
public class CouponListAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    final Activity activity;
    private final List<CouponCommonBody> coupons;

    public CouponListAdapter(Activity activity, List<CouponCommonBody> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_coupon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        CouponCommonBody body = coupons.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(body.getTemplateName());
        ((TextView) holder.getView(R.id.tv_desc)).setText(activity.getString(R.string.coupon_left, String.valueOf(body.getCouponCount())));
        // img_coupon_default is passed to the loader together with the address, and the image is
        // set again on every bind.
        ImageLoader.load(activity, body.getIconAddr(), (ImageView) holder.getView(R.id.iv_coupon), R.drawable.img_coupon_default);
        // The body itself is captured, so the listener acts on the coupon shown in that row.
        holder.itemView.setOnClickListener(new CouponDetailClickListener(this, body));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash.
        return coupons == null ? 0 : coupons.size();
    }
}
