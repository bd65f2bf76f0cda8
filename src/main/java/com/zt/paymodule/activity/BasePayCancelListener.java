/*
 * Cancel click handler that reports selection result 1 to the pay activity and then finishes it,
 * so onSelectResult runs before the activity closes.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BasePayCancelListener implements View.OnClickListener {
    final BasePayActivity activity;
    BasePayCancelListener(BasePayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSelectResult(1);
        activity.finish();
    }
}
