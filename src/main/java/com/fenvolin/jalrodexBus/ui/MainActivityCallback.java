/*
 * Update callback MainActivity passes to AppUpdater; onUpdateStarted does nothing, so starting an
 * update triggers nothing here.
 */
package com.fenvolin.jalrodexBus.ui;

import com.fenvolin.bus.memodule.update.AppUpdater;

class MainActivityCallback implements AppUpdater.UpdateCallback {

    final MainActivity activity;

    MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateStarted() {
    }
}
