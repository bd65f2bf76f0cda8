/*
 * Timer task calling onSelected2 on the banner page at the pager's current index; run executes on
 * the Timer's own thread.
 */
package com.zt.paymodule.activity;

import java.util.TimerTask;

class BannerSwitchTask extends TimerTask {

    final TakeBusNewActivity activity;

    BannerSwitchTask(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void run() {
        TakeBusNewActivity.TakeBusPage page = activity.pages.get(activity.pager.getCurrentItem());
        page.onSelected2();
    }
}
