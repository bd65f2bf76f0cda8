/*
 * Shows the server's message from a failed withhold channel query as a toast on the UI thread; the
 * list is left unchanged.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class NoPassFailTask implements Runnable {

    final WithholdChannelInfoCallback parent;
    final String message;

    NoPassFailTask(WithholdChannelInfoCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(message);
    }
}
