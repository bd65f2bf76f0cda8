/*
 * Self-repeating refresh for the new line-detail screen: each run animates, requests line detail
 * and reposts itself.
 */
package com.fenvolin.bus.homemodule.ui;

class RefreshRunnable implements Runnable {
    final BusLineDetailNewActivity activity;

    RefreshRunnable(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void run() {
        // A zero or negative interval, or an inactive activity, stops the cycle; an interval of 15
        // reposts after 15000 ms.
        if (this.activity.refreshInterval > 0 && this.activity.active) {
            this.activity.startRefreshAnimation();
            this.activity.requestLineDetail();
            this.activity.refreshHandler.postDelayed(this, (long) (this.activity.refreshInterval * 1000));
        }
    }
}
