/*
 * Runnable posted by BusLineDetailStartClickListener that stops the activity's refreshAnimation,
 * reaching the activity through the listener it was built with.
 */
package com.fenvolin.bus.homemodule.ui;

class BusLineDetailStopAnimationTask implements Runnable {
    final BusLineDetailStartClickListener listener;

    BusLineDetailStopAnimationTask(BusLineDetailStartClickListener busLineDetailStartClickListener) {
        this.listener = busLineDetailStartClickListener;
    }

    @Override
    public void run() {
        listener.activity.refreshAnimation.stop();
    }
}
