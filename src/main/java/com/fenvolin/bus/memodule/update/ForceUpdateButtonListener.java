/*
 * Handles the forced-update dialog button. It finds btn_confirm in the updater's stored dialog and
 * passes it with the response to startDownload, which disables and relabels the button instead of
 * closing the dialog.
 */
package com.fenvolin.bus.memodule.update;

import android.view.View;
import android.widget.Button;

import com.fenvolin.bus.memodule.core.net.bean.response.CheckVersionResponse;
import com.zt.publicmodule.R;

class ForceUpdateButtonListener implements View.OnClickListener {

    final CheckVersionResponse response;
    final AppUpdater updater;
    ForceUpdateButtonListener(AppUpdater updater, CheckVersionResponse response) {
        this.updater = updater;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Button neutral = (Button) updater.dialog.getWindow().findViewById(R.id.btn_confirm);
        updater.startDownload(neutral, response);
    }
}
