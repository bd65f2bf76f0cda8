/*
 * Positive button of the mobile-data warning. It dismisses the warning and starts a new
 * DownloadTask for the stored response; the task is created through the updater because it is an
 * inner class.
 */
package com.fenvolin.bus.memodule.update;

import android.content.DialogInterface;

import com.fenvolin.bus.memodule.core.net.bean.response.CheckVersionResponse;

class ConfirmClickListener implements DialogInterface.OnClickListener{

    final CheckVersionResponse response;
    final AppUpdater updater;

    ConfirmClickListener(AppUpdater updater, CheckVersionResponse response) {
        this.updater = updater;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.new DownloadTask().execute(response);

    }
}
