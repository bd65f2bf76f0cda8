/*
 * UI-thread step for a successful channel-info query. It closes the waiting dialog and passes the
 * returned channel id to the withdraw screen's setWithdrawMode.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;

class BalanceWithDrawSuccessRunnable implements Runnable {
    final ChannelInfoCallback outer;
    final String resultCode;
    final Object data;

    BalanceWithDrawSuccessRunnable(ChannelInfoCallback outer, String resultCode, Object data) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it closes even when the code is not "00000" or the
        // payload is null or of another type.
        this.outer.activity.waitingDialog.dismiss();
        if ("00000".equals(this.resultCode) && this.data != null) {
            if (this.data instanceof GetChannelIdInformationBody) {
                GetChannelIdInformationBody getChannelIdInformationBody = (GetChannelIdInformationBody) this.data;
                this.outer.activity.setWithdrawMode(getChannelIdInformationBody.getChannelId());
            }
        }
    }
}
