/*
 * Runs on the UI thread to close the agent screen's waiting dialog and show, from the entry's
 * agent flag, whether channel "6" is opened.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.belrifen.lib.model.body.ChannelInfoBody;

class AgentStatusUpdateTask implements Runnable {
    final AgentChannelInfoListener listener;
    final ChannelInfoBody body;

    AgentStatusUpdateTask(AgentChannelInfoListener listener, ChannelInfoBody body) {
        this.listener = listener;
        this.body = body;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        TextView view;
        String color;
        // Only the exact flag "1" counts as opened, shown in dark text, and any other value shows
        // not opened in grey.
        if (body.getAgentFlg().equals("1")) {
            listener.activity.bankPayText.setText("已开通");
            view = listener.activity.bankPayText;
            color = "#333333";
        } else {
            listener.activity.bankPayText.setText("未开通");
            view = listener.activity.bankPayText;
            color = "#999999";
        }
        view.setTextColor(Color.parseColor(color));
    }
}
