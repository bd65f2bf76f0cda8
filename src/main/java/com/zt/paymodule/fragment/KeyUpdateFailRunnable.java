/*
 * Runs on the UI thread when the key update fails: hides loading, toasts the library's message and
 * refreshes the fragment in state 12.
 */
package com.zt.paymodule.fragment;

import com.zt.publicmodule.core.util.ToastUtil;

class KeyUpdateFailRunnable implements Runnable {
    final KeyUpdateListener listener;
    final String message;

    KeyUpdateFailRunnable(KeyUpdateListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.parent.fragment.hideLoading();
        ToastUtil.show(this.message);
        this.listener.parent.fragment.state = 12;
        this.listener.parent.fragment.updateLazyLoad();
    }
}
