/*
 * Takes the channel configuration reply and passes only a String body on to PayModeRenderTask,
 * which shows the matching mode entries on the UI thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class ChannelConfListCallback implements OnAccountCodeListener {

    final PayModeActivity activity;

    ChannelConfListCallback(PayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s, String s1) {

    }

    @Override
    public void onSuccess(String s, String s1, Object o) {

        if (o != null && o instanceof String) {
            activity.runOnUiThread(new PayModeRenderTask(this, o));
        }

    }
}
