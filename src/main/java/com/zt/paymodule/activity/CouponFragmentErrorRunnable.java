/*
 * Failure path for the fragment's account request. On the UI thread it puts the coupon presenter
 * into error state 17.
 */
package com.zt.paymodule.activity;

class CouponFragmentErrorRunnable implements Runnable {
    final CouponFragmentAccountListener listener;

    CouponFragmentErrorRunnable(CouponFragmentAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.couponPresenter.showErrorState(17);
    }
}
