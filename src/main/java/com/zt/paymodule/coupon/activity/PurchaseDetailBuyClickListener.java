/*
 * Moves from the coupon detail screen to the buy screen, but only when the protocol checkbox is
 * ticked. Otherwise it shows the agree-first prompt.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.ToastUtil;

class PurchaseDetailBuyClickListener implements View.OnClickListener{
    final PurchaseCenterDetailActivity activity;

    PurchaseDetailBuyClickListener(PurchaseCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.protocolCheckBox.isChecked()) {
            Intent intent = new Intent(activity, PurchaseCenterBuyActivity.class);
            // The buy screen receives the activity detail plus the chosen icon's id and URL.
            // PurchaseDetailCallback and IconSelectListener keep these in templateId and
            // activityId.
            intent.putExtra("activityDetailBody", activity.activityDetail);
            intent.putExtra("iconIdToPurchase", activity.templateId);
            intent.putExtra("iconUrlToPurchase", activity.activityId);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity.getString(R.string.agree_moment));
        }
    }
}
