/*
 * Stops the refresh animation that a manual refresh click started, reaching the activity through
 * the listener that posted it.
 */
package com.fenvolin.bus.homemodule.ui;

class StopRefreshRunnable implements Runnable {
    final StartRefreshClickListener owner;

    StopRefreshRunnable(StartRefreshClickListener startRefreshClickListener) {
        this.owner = startRefreshClickListener;
    }

    @Override
    public void run() {
        this.owner.activity.refreshAnimation.stop();
    }
}
