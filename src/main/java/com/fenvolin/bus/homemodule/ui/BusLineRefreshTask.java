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
        // Clearing autoRefresh or setting refreshInterval to 0 or less ends the loop at the next
        // run.
        if (activity.refreshInterval > 0 && activity.autoRefresh) {
            activity.startRotateAnimation();
            activity.requestLineLive();
            // refreshInterval is in seconds. For example, 15 gives 15000 ms.
            activity.handler2.postDelayed(this, (long) (activity.refreshInterval * 1000));
        }
    }
}
