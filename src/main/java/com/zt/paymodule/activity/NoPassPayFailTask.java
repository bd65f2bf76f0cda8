/*
 * On a failed withhold request, shows the server's message and closes the waiting dialog on the UI
 * thread.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class NoPassPayFailTask implements Runnable {

    final OpenWithholdCallback parent;
    final String message;

    NoPassPayFailTask(OpenWithholdCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(message);
        parent.activity.waitingDialog.dismiss();
    }
}
