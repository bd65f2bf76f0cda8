/*
 * Receives the ad image list for the new line-detail screen; a non-empty list is cached and starts
 * a banner on the activity, keyed by the current line number.
 */
package com.fenvolin.bus.homemodule.ui;

import android.graphics.Bitmap;

import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;
import com.zt.publicmodule.core.widget.AdBannerManager;

import java.util.List;

class AdBannerCallback implements DrawAbleManager.DrawAbleLoadCallback {
    final BusLineDetailNewActivity activity;

    AdBannerCallback(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    /**
     * Individual bitmaps are not used here; only the list result starts a banner.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
    }

    @Override
    public void onListLoaded(List<DrawAbleResponse> list) {
        if (list != null && !list.isEmpty()) {
            AdResultCache.save(list);
            // Replaces any banner manager the activity already holds; "2" and the line number are
            // passed to AdBannerManager as given.
            this.activity.adBannerManager = new AdBannerManager(this.activity, "2", this.activity.busLine.getLineNo());
            this.activity.adBannerManager.startAd();
        }
    }
}
