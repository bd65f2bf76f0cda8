/*
 * Same action as CancelPayClickListener: cancels the picker dialog, which also triggers the
 * dialog's cancel listener if one is set.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CancelPayDialogClickListener implements View.OnClickListener {

    final TakeBusRecordDetailActivity activity;

    CancelPayDialogClickListener(TakeBusRecordDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.cancel();
    }
}
