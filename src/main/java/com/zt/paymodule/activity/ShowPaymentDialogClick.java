/*
 * Handles a tap on the pay mode screen's channel "6" option while channel "0" is in use.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class ShowPaymentDialogClick implements View.OnClickListener {

    final BelriFenPayModeActivity activity;

    ShowPaymentDialogClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap ends with a toast, because both dialogs lead on to further
        // requests or screens.
        if (!NetworkUtils.isConnected(this.activity)) {
            ToastUtil.show("网络未连接，无法设置");
            return;
        }

        // Any payMode other than "0" leaves the tap with no effect once the network check passes.
        if (this.activity.payMode.equals("0")) {
            // Channel "6" already opened: offer the switch, otherwise point to opening it first
            if (this.activity.pendingMode.equals("1")) {
                this.activity.modeDialog.show();
            } else {
                this.activity.tipsDialog.show();
            }
        }
    }
}
