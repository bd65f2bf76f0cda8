/*
 * Negative button of the mobile-data warning; it only dismisses that dialog, and no download
 * starts.
 */
package com.fenvolin.bus.memodule.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AppUpdater updater;

    CancelClickListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
