/*
 * Handles a tap on a purchase-center item. If the adapter's isSoldOut judges the item sold out,
 * only a toast is shown. Otherwise PurchaseCenterDetailActivity starts, with the item passed as an
 * extra under the key "activityDetailBody".
 */
package com.zt.paymodule.coupon.adpater;

import android.content.Intent;
import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.zt.paymodule.R;
import com.zt.paymodule.coupon.activity.PurchaseCenterDetailActivity;
import com.zt.publicmodule.core.util.ToastUtil;

class  PurchaseItemClickListener implements View.OnClickListener{
     final PurchaseCenterAdapter adapter;
     final ActivityDetailBody item;

     PurchaseItemClickListener(PurchaseCenterAdapter adapter, ActivityDetailBody item) {
         this.adapter = adapter;
         this.item = item;
     }

     @Override
    public void onClick(View v) {
        if (adapter.isSoldOut(item)) {
            ToastUtil.show(adapter.context.getString(R.string.sold_count_tips));

        } else {
            Intent intent = new Intent(adapter.context, PurchaseCenterDetailActivity.class);
            // The detail screen must read this same key. This putExtra overload needs
            // ActivityDetailBody to be Serializable or Parcelable.
            intent.putExtra("activityDetailBody", item);
            adapter.context.startActivity(intent);
        }
    }
}
