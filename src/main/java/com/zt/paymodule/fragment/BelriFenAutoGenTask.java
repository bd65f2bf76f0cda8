/*
 * Scheduled task that silently asks the presenter for a new riding code.
 */
package com.zt.paymodule.fragment;

import android.util.Log;

import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.NetworkUtils;

class BelriFenAutoGenTask
    implements Runnable {

    BelriFenAutoGenTask(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void run() {
        if (fragment.isVisible()) {
            // Runs only while the fragment is visible and active, displayState is 0 and the
            // network is connected. Unlike the click paths, it shows no loading.
            if (fragment.displayState == 0 && fragment.active && NetworkUtils.isConnected(Constant.AppContextHolder.getContext())) {
                Log.d("goldCode", "startScheduleAutoGen");
                fragment.presenter.riseRidingCode();
            }
        }
    }

    final BelriFenFragment fragment;
}
