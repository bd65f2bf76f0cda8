/*
 * Close click handler that runs the pay activity's optional callback. With no callback set, the
 * click does nothing and the activity stays open.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BasePayCloseListener implements View.OnClickListener {
    final BasePayActivity activity;
    BasePayCloseListener(BasePayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(this.activity.callback != null) {
            this.activity.callback.onAction();
        }
    }
}
