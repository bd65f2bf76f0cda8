/*
 * Reloads the card on a scheduled tick only when the fragment exists and is visible, mode is -1,
 * no detail is shown and the network is connected; otherwise the tick does nothing.
 */
package com.zt.paymodule.takebus;

import android.util.Log;

import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.NetworkUtils;

class AutoGenRunnable implements Runnable {

    final SelfGenCardTakeBusView presenter;

    AutoGenRunnable(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.fragment != null && presenter.fragment.isVisible()
                && presenter.mode == -1 && !presenter.detailShown
                && NetworkUtils.isConnected(Constant.AppContextHolder.getContext())) {
            Log.d("alipayInside", "startScheduleAutoGen");
            presenter.fragment.reloadCard();
        }
    }
}
