/*
 * Receives the channel info list for the agent screen and shows the withholding status from the
 * entry with channel id "6". A failure only shows a network error toast. A success posts one
 * AgentStatusUpdateTask to the UI thread for each matching entry.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.ChannelInfoBody;
import com.belrifen.lib.model.vo.ChannelInfoVo;

import java.util.List;

class AgentChannelInfoListener implements OnAccountCodeListener {
    final BelriFenPayAgentActivity activity;

    AgentChannelInfoListener(BelriFenPayAgentActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPayAgentActivity.TAG, "getChannelInfo(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        activity.showToast("网络异常");
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenPayAgentActivity.TAG, "getChannelInfo(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        ChannelInfoVo infoVo = (ChannelInfoVo) result;
        // An empty list posts no task, so nothing here dismisses the waiting dialog.
        List<ChannelInfoBody> bodyList = infoVo.getBody();

        for (ChannelInfoBody body : bodyList) {
            // Each duplicate "6" entry posts its own task, and the last one decides the text
            // shown. A null channel id throws NullPointerException.
            if (body.getChannelId().equals("6")) {
                activity.runOnUiThread(new AgentStatusUpdateTask(this, body));
            }
        }
    }
}
