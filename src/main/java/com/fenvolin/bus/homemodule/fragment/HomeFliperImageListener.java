/*
 * Receives images from DrawAbleManager for the home header: a loaded bitmap becomes the flipper
 * background of fragment.headAdView.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;

import java.util.List;

class HomeFliperImageListener implements DrawAbleManager.DrawAbleLoadCallback {

    final JalrodexHomeFragment fragment;

    HomeFliperImageListener(JalrodexHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty, so list results are ignored and only the single-bitmap callback changes the
     * view.
     */
    @Override
    public void onListLoaded(List<DrawAbleResponse> responses) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        fragment.headAdView.setFliperBack(d);
    }
}
