/*
 * Confirms that withholding was closed with a short toast and resets the agent screen's bank
 * status to not opened in grey, the same look AgentStatusUpdateTask gives an unopened channel.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;
import android.widget.Toast;

class WithholdCloseUiTask implements Runnable {
    final WithholdCloseListener listener;

    WithholdCloseUiTask(WithholdCloseListener parent) {
        this.listener = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.listener.activity, "已关闭免密支付", 0).show();
        this.listener.activity.bankPayText.setText("未开通");
        this.listener.activity.bankPayText.setTextColor(Color.parseColor("#999999"));
    }
}
