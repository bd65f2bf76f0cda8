/*
 * Closes the older line-detail activity's loading dialog when run; that field must be non-null
 * then.
 */
package com.fenvolin.bus.homemodule.ui;

class DismissDialogRunnable implements Runnable {
    final BusLineDetailActivity activity;

    DismissDialogRunnable(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
    }
}
