/*
 * On the UI thread, maps the failed applyNetCode result code to an error state through the task's
 * handleApplyError, then re-enables sliding on the coupon view.
 */
package com.zt.paymodule.ridingcode;

class CouponApplyFailRunnable implements Runnable {
    final String message;
    final CouponApplyListener listener;

    CouponApplyFailRunnable(CouponApplyListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.callback.task.handleApplyError(this.message);
        this.listener.callback.task.view.enableSlide();
    }
}
