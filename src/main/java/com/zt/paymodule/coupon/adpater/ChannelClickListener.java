/*
 * Handles a tap on one pay-channel row. It clears the selected flag on every channel in the
 * adapter's shared list and marks this row's channel. It then reports the channel's id, price and
 * name to the adapter's listener, if one is set, and redraws the list.
 */
package com.zt.paymodule.coupon.adpater;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;

 class ChannelClickListener implements View.OnClickListener{
     final PayChannelAdapter adapter;
     final SalePriceBody channel;

     ChannelClickListener(PayChannelAdapter adapter, SalePriceBody channel) {
         this.adapter = adapter;
         this.channel = channel;
     }

     @Override
    public void onClick(View v) {
        for (SalePriceBody bean : adapter.channels){
            bean.setSelected(false);
        }

        channel.setSelected(true);

        if (adapter.listener!=null){
            adapter.listener.onChannelSelected(channel.getPayChannelId(), channel.getSalePrice(),channel.getPayChannelName());
        }
        adapter.notifyDataSetChanged();
    }
}
