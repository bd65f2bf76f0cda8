/*
 * Completes a channel order on the UI thread. It closes the waiting dialog and shows the message.
 * On the "00000" code it saves the first entry of orderPositions as the channel id and finishes
 * the screen.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.core.util.ToastUtil;

class PayOrderSuccessTask implements Runnable {

    final ChannelOrderCallback parent;
    final String message;
    final String resultCode;

    PayOrderSuccessTask(ChannelOrderCallback parent, String message, String resultCode) {
        this.parent = parent;
        this.message = message;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
        // An empty message skips everything below, so even a "00000" result saves nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
            if ("00000".equals(resultCode)) {
                AccountStore.getInstance(parent.activity).saveChannelId(parent.activity.orderPositions.get(0).toString());
                parent.activity.finish();
            }
        }
    }
}
