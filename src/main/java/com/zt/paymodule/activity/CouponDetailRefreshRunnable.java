/*
 * Runnable that only tells the coupon helper of JalrodexCouponDetaiActivity to dismiss its waiting
 * dialog.
 */
package com.zt.paymodule.activity;

class CouponDetailRefreshRunnable implements Runnable {
    final JalrodexCouponDetaiActivity activity;

    CouponDetailRefreshRunnable(JalrodexCouponDetaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.couponHelper.dismissWaitingDialog();
    }
}
