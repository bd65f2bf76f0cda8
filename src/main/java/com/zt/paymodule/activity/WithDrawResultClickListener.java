/*
 * Click handler in WithDrawResultActivity that calls checkRefundBackOut on each tap, leaving what
 * follows to the activity.
 */
package com.zt.paymodule.activity;

import android.view.View;

class WithDrawResultClickListener implements View.OnClickListener {
    final WithDrawResultActivity activity;

    WithDrawResultClickListener(WithDrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkRefundBackOut();
    }
}
