/*
 * UI-thread handler for a rejected key update: hides the loading indicator, then lets
 * RidingCodeHelper.handleErrorCode choose the error state from the SDK code.
 */
package com.zt.paymodule.ridingcode;

class KeyAuthFailRunnable implements Runnable {
    final String code;
    final KeyAuthListener listener;

    KeyAuthFailRunnable(KeyAuthListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.callback.view.hideLoading();
        RidingCodeHelper.handleErrorCode(this.code, this.listener.callback.view);
    }
}
