/*
 * Background job that builds a 220×220 QR bitmap from url for the coupon under key. It then hands
 * the bitmap to ShowQrCodeTask on the UI thread.
 */
package com.zt.paymodule.takebus;

import android.graphics.Bitmap;

import com.zt.paymodule.ridingcode.QrCodeFactory;

class LoadQrCodeTask implements Runnable {

    final CouponPresenter presenter;
    final String url;
    final String key;

    LoadQrCodeTask(CouponPresenter presenter, String url, String key) {
        this.presenter = presenter;
        this.url = url;
        this.key = key;
    }

    @Override
    public void run() {
        Bitmap bitmap = QrCodeFactory.createQrBitmap(presenter.fragment.getContext(), url, 220, 220);
        // If the fragment has no activity by now, the bitmap is dropped and nothing is cached.
        if (presenter.fragment.getActivity() != null) {
            presenter.fragment.getActivity().runOnUiThread(new ShowQrCodeTask(this, bitmap));
        }
    }
}
