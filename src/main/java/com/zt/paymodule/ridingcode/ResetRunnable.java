/*
 * Puts the coupon view into its failure state by showing the coupon exception and enabling the
 * slide again.
 */
package com.zt.paymodule.ridingcode;

class ResetRunnable implements Runnable {

    final CouponApplyCallback owner;

    ResetRunnable(CouponApplyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.view.showCouponException();
        owner.task.view.enableSlide();
    }
}
