/*
 * On success, passes the payCode kept by OpenWithholdCallback and the reply body to handleResult,
 * then closes the waiting dialog.
 */
package com.zt.paymodule.activity;

class NoPassPayTask implements Runnable {

    final OpenWithholdCallback parent;
    final Object data;

    NoPassPayTask(OpenWithholdCallback parent, Object data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        parent.activity.handleResult(parent.payCode, data);
        parent.activity.waitingDialog.dismiss();
    }
}
