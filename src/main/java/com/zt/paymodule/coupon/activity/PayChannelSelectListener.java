/*
 * Copies the chosen payment channel's id, price and name into the buy screen and redraws the price
 * views. The purchase request and PurchaseCouponCallback read payChannelId, so they use the last
 * channel picked.
 */
package com.zt.paymodule.coupon.activity;

import com.zt.paymodule.coupon.adpater.PayChannelAdapter;

class PayChannelSelectListener implements PayChannelAdapter.OnChannelSelectedListener{
    final PurchaseCenterBuyActivity activity;

    PayChannelSelectListener(PurchaseCenterBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSelected(String channelId, String price, String channelName) {
        activity.payChannelId = channelId;
        activity.salePrice = price;
        activity.payChannelName = channelName;
        activity.refreshPriceViews();
    }
}
