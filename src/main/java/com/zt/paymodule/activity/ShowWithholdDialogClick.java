/*
 * Offers the switch back from channel "6" on the pay mode screen by showing the mode dialog, but
 * only when a network is connected and payMode is "6".
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class ShowWithholdDialogClick implements View.OnClickListener {

    final BelriFenPayModeActivity activity;

    ShowWithholdDialogClick(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isConnected(this.activity)) {
            ToastUtil.show("网络未连接，无法设置");
            return;
        }

        // Any other mode shows nothing, because the switch to "6" is offered by
        // ShowPaymentDialogClick.
        if (this.activity.payMode.equals("6")) {
            this.activity.modeDialog.show();
        }
    }
}
