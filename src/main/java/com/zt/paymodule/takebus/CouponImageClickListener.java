/*
 * Click handler for the single coupon image. It opens the product detail URL in the in-app web
 * activity under a fixed welcome title.
 */
package com.zt.paymodule.takebus;

import android.text.TextUtils;
import android.view.View;

import com.zt.paymodule.activity.JalrodexWebActivity;

class CouponImageClickListener implements View.OnClickListener {

    final CouponPresenter presenter;
    final String imageUrl;

    CouponImageClickListener(CouponPresenter presenter, String imageUrl) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // A null or empty detail URL makes the click do nothing; TextUtils.isEmpty treats both the
        // same way.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            JalrodexWebActivity.start(presenter.fragment.getActivity(), "欢迎使用", imageUrl);
        }
    }
}
