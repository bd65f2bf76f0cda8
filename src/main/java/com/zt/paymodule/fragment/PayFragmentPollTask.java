package com.zt.paymodule.fragment;

class PayFragmentPollTask
    implements Runnable {

    PayFragmentPollTask(PayFragment payfragment) {
        super();
        fragment = payfragment;
    }

    // Queries the pay state, then schedules itself again.
    public void run() {
        fragment.fetchRidingCode();
        // pollInterval is read on each run, so changing it takes effect from the next cycle.
        fragment.handler.postDelayed(this, fragment.timeout);
    }

    final PayFragment fragment;
}
