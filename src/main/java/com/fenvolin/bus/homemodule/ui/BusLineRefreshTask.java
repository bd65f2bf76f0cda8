package com.fenvolin.bus.homemodule.ui;

/**
 * A self-reposting refresh loop for live line data.
 */
class BusLineRefreshTask implements Runnable {
    final BusLineDetailActivity activity;

    BusLineRefreshTask(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void run() {
        // Clearing active or setting delaySeconds to 0 or less ends the loop at the next
        // run.
        if (activity.delaySeconds > 0 && activity.active) {
            activity.startRotateAnimation();
            activity.requestLineLive();
            // delaySeconds is in seconds. For example, 15 gives 15000 ms.
            activity.handler2.postDelayed(this, (long) (activity.delaySeconds * 1000));
        }
    }
}
