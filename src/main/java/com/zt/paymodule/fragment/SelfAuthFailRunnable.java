/*
 * Runs on the UI thread when the key signing request fails, hiding loading and refreshing the
 * fragment in state 12.
 */
package com.zt.paymodule.fragment;

class SelfAuthFailRunnable implements Runnable {
    final SelfAuthKeyCallback parent;

    SelfAuthFailRunnable(SelfAuthKeyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.hideLoading();
        this.parent.fragment.state = 12;
        this.parent.fragment.updateLazyLoad();
    }
}
