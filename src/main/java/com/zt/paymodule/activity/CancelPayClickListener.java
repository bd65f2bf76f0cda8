/*
 * Click handler that cancels the detail activity's picker dialog; cancel, unlike dismiss, also
 * fires any OnCancelListener set on it.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CancelPayClickListener implements View.OnClickListener {

    final TakeBusRecordDetailActivity activity;

    CancelPayClickListener(TakeBusRecordDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.cancel();
    }
}
