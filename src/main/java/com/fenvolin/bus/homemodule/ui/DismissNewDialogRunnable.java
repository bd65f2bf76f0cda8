/*
 * Closes the new line-detail activity's loading dialog when run; that field must be non-null at
 * that point.
 */
package com.fenvolin.bus.homemodule.ui;

class DismissNewDialogRunnable implements Runnable {
    final BusLineDetailNewActivity activity;

    DismissNewDialogRunnable(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
    }
}
