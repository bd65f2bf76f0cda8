/*
 * Adapts Universal Image Loader's ImageLoadingListener to DrawAbleManager.DrawAbleLoadCallback.
 * Only a completed load with a non-null bitmap is forwarded, through onBitmapLoaded; start,
 * failure and cancel are ignored, so the callback hears nothing in those cases.
 */
package com.zt.publicmodule.core.drconfig;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class DrawAbleBitmapListener implements ImageLoadingListener {

    final DrawAbleManager.DrawAbleLoadCallback listener;

    DrawAbleBitmapListener(DrawAbleManager.DrawAbleLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null callback passed to loadDrawAbleBitmap is tolerated; the bitmap is simply dropped.
        if (bitmap != null && listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
