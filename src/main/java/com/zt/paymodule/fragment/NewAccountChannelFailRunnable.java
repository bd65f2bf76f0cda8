/*
 * Runs on the UI thread when the pay channel query fails and switches the presenter's view to
 * state 17.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.takebus.SelfGenCardTakeBusView;

class NewAccountChannelFailRunnable implements Runnable {
    final NewAccountChannelListener listener;

    NewAccountChannelFailRunnable(NewAccountChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).setState(17);
    }
}
