/*
 * Draws the pay mode screen's two status labels, after closing the waiting dialog, from the fields
 * that PayModeChannelInfoListener filled in.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;

class UpdatePayModeStatusTask implements Runnable {

    final PayModeChannelInfoListener listener;

    UpdatePayModeStatusTask(PayModeChannelInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        // In mode "0", tripPayText shows in use in orange, and bankPayText, in grey, says opened
        // only when pendingMode (channel "6"'s agent flag) is "1".
        if (listener.activity.payMode.equals("0")) {
            listener.activity.tripPayText.setText("使用中");
            listener.activity.tripPayText.setTextColor(Color.parseColor("#fe6d12"));
            listener.activity.bankPayText.setTextColor(Color.parseColor("#999999"));
            if (listener.activity.pendingMode.equals("1")) {
                listener.activity.bankPayText.setText("已开通");
                return;
            }

            listener.activity.bankPayText.setText("未开通");
            return;
        }

        // Mode "6" mirrors this, using selectedMode for tripPayText, and any other payMode changes
        // no label.
        if (listener.activity.payMode.equals("6")) {
            listener.activity.bankPayText.setText("使用中");
            listener.activity.bankPayText.setTextColor(Color.parseColor("#fe6d12"));
            listener.activity.tripPayText.setTextColor(Color.parseColor("#999999"));
            if (listener.activity.selectedMode.equals("1")) {
                listener.activity.tripPayText.setText("已开通");
            } else {
                listener.activity.tripPayText.setText("未开通");
            }
        }
    }
}
