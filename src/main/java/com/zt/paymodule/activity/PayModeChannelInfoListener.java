/*
 * Loads channel info for the pay mode screen and stores three string fields on it before one UI
 * update. payMode takes the channel id of the entry marked selected, selectedMode takes the agent
 * flag of channel "0", and pendingMode takes the agent flag of channel "6".
 * UpdatePayModeStatusTask, posted once after the loop, reads those fields, so they have to be
 * written before it is posted.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.ChannelInfoBody;
import com.belrifen.lib.model.vo.ChannelInfoVo;

import java.util.List;

class PayModeChannelInfoListener implements OnAccountCodeListener {
    final BelriFenPayModeActivity activity;

    PayModeChannelInfoListener(BelriFenPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPayModeActivity.TAG, "getChannelInfo(): " + "resultCode = " + resultCode + ","
                + "resultMsg = " + resultMsg);

        this.activity.showToast("获取支付模式失败");
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenPayModeActivity.TAG, "getChannelInfo(): " + "resultCode = " + resultCode + ","
                + "resultMsg = " + resultMsg);

        ChannelInfoVo infoVo = (ChannelInfoVo) result;

        List<ChannelInfoBody> bodyList = infoVo.getBody();
        for (ChannelInfoBody body : bodyList) {
            // If several entries are marked selected, the last one wins, and if none is, payMode
            // keeps its earlier value.
            if (body.getIsSelected().equals("1")) {
                this.activity.payMode = body.getChannelId();
            }

            if (body.getChannelId().equals("0")) {
                this.activity.selectedMode = body.getAgentFlg();
                // The continue skips the channel "6" test, which a "0" entry could not pass
                // anyway.
                continue;
            }

            if (body.getChannelId().equals("6")) {
                this.activity.pendingMode = body.getAgentFlg();
            }
        }

        // Exactly one UI task is posted per successful response, even when the list is empty.
        this.activity.runOnUiThread(new UpdatePayModeStatusTask(this));
    }
}
