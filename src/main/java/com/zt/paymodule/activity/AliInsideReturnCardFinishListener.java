/*
 * Click handler that finishes the owning result activity and sets no result of its own.
 */
package com.zt.paymodule.activity;

import android.view.View;

class AliInsideReturnCardFinishListener implements View.OnClickListener {
    final AliInsideReturnCardResultActivity activity;

    AliInsideReturnCardFinishListener(AliInsideReturnCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
