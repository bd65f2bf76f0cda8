/*
 * Each click starts a new thread running GenCodeTask, so several rapid clicks send several code
 * requests.
 */
package com.zt.paymodule.activity;

import android.view.View;

class TakeBusClickListener implements View.OnClickListener {

    final TakeBusActivity activity;

    TakeBusClickListener(TakeBusActivity takeBusActivity) {
        activity = takeBusActivity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new GenCodeTask(this)).start();
    }
}
