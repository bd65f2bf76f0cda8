/*
 * Option click handler that passes result 2 to the pay activity's onSecondaryResult and leaves the
 * activity open.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BasePayOptionListener implements View.OnClickListener {
    final BasePayActivity activity;
    BasePayOptionListener(BasePayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onSecondaryResult(2);
    }
}
