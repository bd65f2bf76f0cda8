/*
 * Update callback bound to the about activity whose onUpdateStarted is empty, so the start of an
 * update changes nothing here.
 */
package com.fenvolin.bus.memodule.ui;

import com.fenvolin.bus.memodule.update.AppUpdater;

class AboutWbusNoArgCallback implements AppUpdater.UpdateCallback {
    final AboutWbusActivity activity;

    AboutWbusNoArgCallback(AboutWbusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateStarted() {
    }
}
