/*
 * Lays out one flat list of six view types over three data lists, with three fixed rows: the
 * coupon header, the purchase entry and the merchant header. getItemViewType turns a position into
 * a type by subtracting section sizes, and onBindViewHolder recomputes the same section starts to
 * index the lists. Every type shares one layout, so each bind first clears the description and
 * hides the icon. Headers open the full lists, cards open a tab by channel, and coupon and
 * merchant rows open their own item.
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
import com.zt.paymodule.net.response.BusCard;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The card pack: the user's bus cards, then the ride coupons (first page and total) with the
 * purchase entry, then the merchant coupons (first page and total).
 */
public class JalrodexCardPackAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    /**
     * The types only classify positions; every type inflates the same item_coupon_row.
     */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_COUPON_HEADER = 1;
    private static final int TYPE_COUPON = 2;
    private static final int TYPE_PURCHASE = 3;
    private static final int TYPE_MERCHANT_HEADER = 4;
    private static final int TYPE_MERCHANT = 5;

    final Activity activity;
    /**
     * Each list starts empty and the setters turn null into a new empty list, so size() is safe in
     * every count and offset below.
     */
    private List<BusCard> busCards = new ArrayList<>();
    private List<CouponCommonBody> coupons = new ArrayList<>();
    /**
     * Shown in the coupon header; it is kept apart from coupons.size(), so the two can differ.
     */
    private int couponTotal;
    private List<CommercialTenantBody> merchants = new ArrayList<>();
    private int merchantTotal;

    public JalrodexCardPackAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * None of the setters notifies the RecyclerView; the caller has to trigger the redraw
     * afterwards.
     */
    public void setBusCards(List<BusCard> cards) {
        busCards = cards == null ? new ArrayList<BusCard>() : cards;
    }

    public void setCoupons(List<CouponCommonBody> list, int total) {
        coupons = list == null ? new ArrayList<CouponCommonBody>() : list;
        couponTotal = total;
    }

    public void setMerchants(List<CommercialTenantBody> list, int total) {
        merchants = list == null ? new ArrayList<CommercialTenantBody>() : list;
        merchantTotal = total;
    }

    @Override
    public int getItemCount() {
        // Cards, then the coupon header, the coupons, the purchase row and the merchant header,
        // then the merchants; for example 2 cards, 3 coupons and 1 merchant give 2+1+3+1+1+1 = 9
        // rows.
        return busCards.size() + 1 + coupons.size() + 1 + 1 + merchants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 cards and 3 coupons, positions 0–1 are cards, 2 is the coupon header, 3–5 are
        // coupons, 6 is the purchase row, 7 the merchant header and 8 onward merchants.
        if (position < busCards.size()) return TYPE_CARD;
        position -= busCards.size();
        if (position == 0) return TYPE_COUPON_HEADER;
        if (position <= coupons.size()) return TYPE_COUPON;
        // After skipping the header and the coupons, 0 is the purchase row and 1 the merchant
        // header; with the example, position 6 becomes 6−2−4 = 0.
        position -= coupons.size() + 1;
        if (position == 0) return TYPE_PURCHASE;
        return position == 1 ? TYPE_MERCHANT_HEADER : TYPE_MERCHANT;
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
        // A recycled row may come from another type, so the icon and description are reset; the
        // purchase row relies on this to show no description.
        icon.setVisibility(View.GONE);
        desc.setText("");
        // Section starts match getItemViewType: with 2 cards and 3 coupons, couponStart is 3 and
        // merchantStart is 3+3+2 = 8.
        int couponStart = busCards.size() + 1;
        int merchantStart = couponStart + coupons.size() + 2;
        switch (getItemViewType(position)) {
            case TYPE_CARD:
                // Any channel id other than 1 or 4, not only 3, falls to the selfCard tab and to
                // the city card name below.
                BusCard card = busCards.get(position);
                // Channel 1 is the Alipay card, 4 the gold card, 3 the self card.
                String tab = card.getChannelId() == 1 ? "aliCard" : card.getChannelId() == 4 ? "goldCard" : "selfCard";
                name.setText(card.getChannelId() == 1 ? activity.getString(R.string.card_pack_ali_card)
                        : card.getChannelId() == 4 ? activity.getString(R.string.card_pack_gold_card)
                        : activity.getString(R.string.take_bus_card_name, activity.getString(R.string.app_city_name)));
                desc.setText(card.getCardNo());
                holder.itemView.setOnClickListener(new TakeBusNewClickListener(this, tab));
                break;
            case TYPE_COUPON_HEADER:
                name.setText(R.string.take_bus_ticket);
                // The header shows couponTotal, not the number of coupon rows listed.
                desc.setText(activity.getString(R.string.card_pack_total, couponTotal));
                holder.itemView.setOnClickListener(new TakeBusCouponListClickListener(this));
                break;
            case TYPE_COUPON:
                // Position 3 in the example gives index 0, the first coupon.
                CouponCommonBody coupon = coupons.get(position - couponStart);
                name.setText(coupon.getTemplateName());
                desc.setText(activity.getString(R.string.coupon_left, String.valueOf(coupon.getCouponCount())));
                icon.setVisibility(View.VISIBLE);
                ImageLoader.load(activity, coupon.getIconAddr(), icon, R.drawable.img_coupon_default);
                holder.itemView.setOnClickListener(new CouponDetailClickListener2(this, coupon));
                break;
            case TYPE_PURCHASE:
                name.setText(R.string.label_btn_purchase);
                holder.itemView.setOnClickListener(new PurchaseCenterClickListener(this));
                break;
            case TYPE_MERCHANT_HEADER:
                name.setText(R.string.commercial_ticket);
                desc.setText(activity.getString(R.string.card_pack_total, merchantTotal));
                holder.itemView.setOnClickListener(new CommercialCouponListClickListener(this));
                break;
            default:
                // Position 8 in the example gives 8−8 = 0, the first merchant.
                CommercialTenantBody tenant = merchants.get(position - merchantStart);
                name.setText(tenant.getTemplateName());
                desc.setText(activity.getString(R.string.coupon_overdue_time, tenant.getOverdueTime()));
                holder.itemView.setOnClickListener(new WebPageClickListener(this, tenant));
                break;
        }
    }
}
