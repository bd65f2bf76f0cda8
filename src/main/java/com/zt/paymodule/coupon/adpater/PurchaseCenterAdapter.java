/*
 * Lists purchasable coupon offers in a RecyclerView. Items sit in an internal list that
 * replaceItems and appendItems fill. bindItem styles each row by its sold-out state and shows the
 * title, the sale price and, when it differs, a struck-through original price. Each row gets a
 * PurchaseItemClickListener, which reuses isSoldOut and context to either warn the user or open
 * the detail screen.
 */
package com.zt.paymodule.coupon.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCenterAdapter extends RecyclerView.Adapter {
    /**
     * Created empty in the constructor and never replaced, so getItemCount is 0 until items are
     * added.
     */
    List<ActivityDetailBody> items;
    Context context;

    public PurchaseCenterAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    /**
     * Only the exact string "1" counts as sold out; null or any other value means the item is
     * available. Package-visible because PurchaseItemClickListener applies the same test when a
     * row is tapped.
     */
    boolean isSoldOut(ActivityDetailBody bean) {
        return (bean.getSoldOut() != null) && bean.getSoldOut().equals("1");
    }

    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        //这里是将item_layout填充到recycler view的item中
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puchase_center, parent, false);
        return new BaseRecycleViewHolder(v);
    }

    public void bindItem(BaseRecycleViewHolder holder, int position) {
        final ActivityDetailBody bean = items.get(position);
        TextView tv_coupon_title = (TextView) holder.getView(R.id.tv_item_coupon_money);
        TextView tv_coupon_money = (TextView) holder.getView(R.id.tv_coupon_money);
        TextView tv_orignal_price = (TextView) holder.getView(R.id.tv_orignal_price);
        ImageView iv_coupon = (ImageView) holder.getView(R.id.iv_coupon);
        RelativeLayout item_coupon_cs = (RelativeLayout) holder.getView(R.id.item_coupon_cs);

        RelativeLayout rel_count_detail = (RelativeLayout) holder.getView(R.id.rel_count_detail);
        ImageView iv_sold_out = (ImageView) holder.getView(R.id.iv_sold_out);


        // Both branches set the background, the text colours and the badge visibility, so a
        // recycled row never keeps the sold-out look of its previous item.
        if (isSoldOut(bean)) {
            rel_count_detail.setBackgroundResource(R.drawable.bg_puchase_sold_out_bg);
            tv_coupon_title.setTextColor(Color.parseColor("#ff666666"));
            tv_coupon_money.setTextColor(Color.parseColor("#ff666666"));
            iv_sold_out.setVisibility(View.VISIBLE);

        } else {
            rel_count_detail.setBackgroundResource(R.drawable.bg_puchase_item_bg);
            tv_coupon_title.setTextColor(Color.parseColor("#ffffffff"));
            tv_coupon_money.setTextColor(Color.parseColor("#ffFE6D12"));
            iv_sold_out.setVisibility(View.GONE);

        }


        // The title joins the template name, a space, the coupon quantity and the count string.
        // For example, name "Ride" with quantity 5 gives "Ride 5" followed by that string.
        tv_coupon_title.setText(bean.getTemplateName() + " " + bean.getCouponQuantity() + context.getString(R.string.count));
        tv_coupon_money.setText(context.getString(R.string.symbol_yuan) + AmountFormatter.format(String.valueOf(bean.getSalePriceFloat())));

        // The original price is shown only when it differs from the sale price; when the two are
        // equal, INVISIBLE keeps its space in the layout.
        if (bean.getSalePriceFloat() == bean.getOriginalPrice()) {
            tv_orignal_price.setVisibility(View.INVISIBLE);
        } else {
            tv_orignal_price.setVisibility(View.VISIBLE);
            tv_orignal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
            tv_orignal_price.setText(context.getString(R.string.symbol_yuan) + AmountFormatter.format(String.valueOf(bean.getOriginalPrice())));
        }


        ImageLoader.load(context, bean.getIconAddr(), iv_coupon);

        item_coupon_cs.setOnClickListener(new PurchaseItemClickListener(this,bean));

    }

    /**
     * Clears the list, then copies the new items in. No notify method is called here, so the
     * caller must notify the adapter before the screen updates.
     */
    public void replaceItems(List<ActivityDetailBody> allitems) {
        items.clear();
        items.addAll(allitems);
    }

    /**
     * Adds after the existing items; as with replaceItems, the caller must notify the adapter.
     */
    public void appendItems(List<ActivityDetailBody> newItems) {
       items.addAll(newItems);
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BaseRecycleViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }


}
