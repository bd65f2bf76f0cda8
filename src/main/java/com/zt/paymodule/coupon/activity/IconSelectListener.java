/*
 * When the user picks a template icon, the detail screen shows that icon and records the choice
 * for the later purchase.
 */
package com.zt.paymodule.coupon.activity;

import com.zt.paymodule.coupon.adpater.TempleateIconListAdapter;
import com.zt.publicmodule.core.net.ImageLoader;

class IconSelectListener implements TempleateIconListAdapter.OnIconSelectedListener{
    final PurchaseCenterDetailActivity activity;

    IconSelectListener(PurchaseCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIconSelected(String iconUrl, String iconId) {
        ImageLoader.load(activity, iconUrl, activity.couponImage);
        // templateId takes the icon id and activityId takes the icon URL.
        // PurchaseDetailBuyClickListener passes both of them on to the buy screen.
        activity.templateId = iconId;
        activity.activityId = iconUrl;
    }
}
