/*
 * UI-thread half of LoadQrCodeTask: shows the bitmap and switches to the code panel. It caches the
 * coupon's URL with the current time, then lets the pager slide again.
 */
package com.zt.paymodule.takebus;

import android.graphics.Bitmap;

import java.util.Date;

class ShowQrCodeTask implements Runnable {

    final LoadQrCodeTask task;
    final Bitmap bitmap;

    ShowQrCodeTask(LoadQrCodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.presenter.qrCodeView.setImageBitmap(bitmap);
        task.presenter.showErrorState(-1);
        // The time recorded is when the code is shown, so reuse within cacheDurationMs counts from
        // this moment.
        CouponPresenter.CachedBitmap cachedBitmap = task.presenter.new CachedBitmap(new Date().getTime(), task.url);
        task.presenter.bitmapCache.put(task.key, cachedBitmap);
        task.presenter.enableSlide();
    }
}
