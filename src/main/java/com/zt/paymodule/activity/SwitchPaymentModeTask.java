/*
 * Runs after a successful set-mode request and flips the pay mode screen between "0" and "6". It
 * stores the new mode in UserManager, marks the new channel's text as in use in orange and the old
 * channel's as opened in grey, and then updates payMode.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;

import com.zt.publicmodule.core.util.UserManager;

class SwitchPaymentModeTask implements Runnable {

    final SetPaymentModeListener listener;

    SwitchPaymentModeTask(SetPaymentModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // payMode still holds the mode from before the switch, and TogglePaymentModeClick
        // requested its opposite, so "0" here means "6" was just set. Any other value ends in mode
        // "0".
        if (this.listener.activity.payMode.equals("0")) {
            UserManager.getInstance().setPayConf("6");
            this.listener.activity.bankPayText.setText("使用中");
            this.listener.activity.bankPayText.setTextColor(Color.parseColor("#fe6d12"));
            this.listener.activity.tripPayText.setText("已开通");
            this.listener.activity.tripPayText.setTextColor(Color.parseColor("#999999"));
            this.listener.activity.payMode  = "6";
            return;
        }

        UserManager.getInstance().setPayConf("0");

        this.listener.activity.tripPayText.setText("使用中");
        this.listener.activity.tripPayText.setTextColor(Color.parseColor("#fe6d12"));
        this.listener.activity.bankPayText.setText("已开通");
        this.listener.activity.bankPayText.setTextColor(Color.parseColor("#999999"));
        this.listener.activity.payMode  = "0";
    }
}
