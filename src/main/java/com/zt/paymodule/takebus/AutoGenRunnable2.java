package com.zt.paymodule.takebus;

import android.util.Log;

import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.net.NetworkUtils;

/**
 * Starts scheduled auto-generation only when four conditions hold: the fragment is visible, mode
 * is -1, the detail face is hidden and the network is connected. Otherwise it does nothing.
 */
class AutoGenRunnable2 implements Runnable {

    final TakeBusAlipayPresenter adapter;

    AutoGenRunnable2(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.fragment != null && adapter.fragment.isVisible() && adapter.mode == -1 && !adapter.detailShown) {
            if (NetworkUtils.isConnected(AppContextHolder.getContext())) {
                Log.d("alipayInside", "startScheduleAutoGen");
                adapter.fragment.reloadCard();
            }
        }
    }
}
