/*
 * Click handler on the detail screen that opens the repay dialog through showRePayDialog.
 */
package com.zt.paymodule.activity;

import android.view.View;

class CheckDetailRefreshListener implements View.OnClickListener {
    final CheckDetailActivity activity;

    CheckDetailRefreshListener(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showRePayDialog();
    }
}
