package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.util.SoftKeyboardUtil;

class VerifyActivityStartRunnable implements Runnable {

    final VerifyActivity activity;

    VerifyActivityStartRunnable(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the soft keyboard for the code input when this runs.
        SoftKeyboardUtil.show(activity);
    }
}
