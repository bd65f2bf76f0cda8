/*
 * Delayed step queued by CancelWithdrawResultRunnable after a successful cancellation. It finishes
 * the activity of the listener that task holds.
 */
package com.zt.paymodule.activity;

class FinishDelayedRunnable implements Runnable {
    final CancelWithdrawResultRunnable task;

    FinishDelayedRunnable(CancelWithdrawResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.finish();
    }
}
