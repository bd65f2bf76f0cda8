/*
 * Timer task bound to TakeBusNewActivity whose run does nothing when the timer fires.
 */
package com.zt.paymodule.activity;

import java.util.TimerTask;

class EmptyBannerTask extends TimerTask {

    final TakeBusNewActivity activity;

    EmptyBannerTask(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void run() {

    }
}
