package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.util.ActivityStarter;

class VerifyActivityStartRunnable implements Runnable {

    final VerifyActivity activity;

    VerifyActivityStartRunnable(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes the activity to ActivityStarter when this runs.
        ActivityStarter.start(activity);
    }
}
