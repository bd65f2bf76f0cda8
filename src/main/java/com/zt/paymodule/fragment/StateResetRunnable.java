/*
 * Puts the fragment in state 17, refreshes its lazy load, then sets up the camera distance.
 */
package com.zt.paymodule.fragment;

class StateResetRunnable implements Runnable {
    final SelfGenCardAccountCodeListener runner;

    StateResetRunnable(SelfGenCardAccountCodeListener runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        // The state is set before updateLazyLoad so the refresh sees 17.
        this.runner.fragment.state = 17;
        this.runner.fragment.updateLazyLoad();
        this.runner.fragment.setupCameraDistance();
    }
}
