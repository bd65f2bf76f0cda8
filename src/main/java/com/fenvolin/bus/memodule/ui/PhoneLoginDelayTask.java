/*
 * Runnable that shows the soft keyboard for the login activity when it runs, so it can be posted
 * to run later.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.util.SoftKeyboardUtil;

class PhoneLoginDelayTask implements Runnable {
    private final PhoneLoginActivity activity;

    PhoneLoginDelayTask(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoftKeyboardUtil.show(activity);
    }
}
