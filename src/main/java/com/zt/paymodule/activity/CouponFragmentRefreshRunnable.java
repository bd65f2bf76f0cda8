/*
 * Runnable that tells the fragment's coupon presenter to show its coupon exception state.
 */
package com.zt.paymodule.activity;

class CouponFragmentRefreshRunnable implements Runnable {
    final JalrodexCouponFragment fragment;

    CouponFragmentRefreshRunnable(JalrodexCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.couponPresenter.showCouponException();
    }
}
