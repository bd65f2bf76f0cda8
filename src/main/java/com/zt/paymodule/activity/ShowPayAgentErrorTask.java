/*
 * Runs on the agent screen's UI thread to close its waiting dialog and show the given message as a
 * toast.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class ShowPayAgentErrorTask implements Runnable {
    final BelriFenPayAgentActivity activity;
    final String message;

    ShowPayAgentErrorTask(BelriFenPayAgentActivity parent, String message) {
        this.activity = parent;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.waitingDialog.dismiss();
        ToastUtil.show(this.message);
    }
}
