/*
 * Clears MainActivity's static exitPending flag when the timer set by the first back press fires,
 * re-arming the exit prompt.
 */
package com.fenvolin.jalrodexBus.ui;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

    final MainActivity mainActivity;

    ExitResetTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }

}
