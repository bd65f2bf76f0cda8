package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class NoPassPayFailTask implements Runnable {

    final NoPassPayListener parent;
    final String message;

    NoPassPayFailTask(NoPassPayListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the failure message, then closes the waiting dialog.
        ToastUtil.show(message);
        parent.activity.waitingDialog.dismiss();
    }
}
