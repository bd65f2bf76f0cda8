/*
 * Sets a loaded bitmap as the background of the view given at construction; loadDrawAbleBackground
 * uses it. A failure, a cancel or a null bitmap leaves the background unchanged.
 */
package com.zt.publicmodule.core.drconfig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class DrawAbleViewListener implements ImageLoadingListener {

    final View targetView;

    DrawAbleViewListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The view stored at construction is used rather than the callback's view argument.
            targetView.setBackground(new BitmapDrawable(bitmap));
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
