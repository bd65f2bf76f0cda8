/*
 * Runs on the UI thread after the key self-auth request fails, hiding loading and showing error
 * state 12.
 */
package com.zt.paymodule.ridingcode;

class KeyAuthErrorRunnable implements Runnable {
    final KeyAuthCallback callback;

    KeyAuthErrorRunnable(KeyAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.view.hideLoading();
        this.callback.view.showErrorState(12);
    }
}
