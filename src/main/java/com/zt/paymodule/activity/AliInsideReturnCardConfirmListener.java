/*
 * Click handler that shows the waiting dialog, sets the activity's result to -1
 * (Activity.RESULT_OK), dismisses the dialog and finishes the activity.
 */
package com.zt.paymodule.activity;

import android.view.View;

class AliInsideReturnCardConfirmListener implements View.OnClickListener {
    final AliInsideReturnCardResultActivity activity;

    AliInsideReturnCardConfirmListener(AliInsideReturnCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.waitingDialog.show();
        this.activity.setResult(-1);
        this.activity.waitingDialog.dismiss();
        this.activity.finish();
    }
}
