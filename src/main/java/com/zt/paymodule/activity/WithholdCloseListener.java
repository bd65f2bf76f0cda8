/*
 * Handles the close-withholding request on the agent screen. A failure shows a toast, and a
 * success posts WithholdCloseUiTask to the UI thread to confirm the change and mark the channel as
 * not opened.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class WithholdCloseListener implements OnAccountCodeListener {
    final BelriFenPayAgentActivity activity;

    WithholdCloseListener(BelriFenPayAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPayAgentActivity.TAG, "closeWithhold(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        activity.showToast("关闭免密失败：网络异常");
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenPayAgentActivity.TAG, "closeWithhold(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        // Only success work is posted to the UI thread, because it touches the screen's views.
        activity.runOnUiThread(new WithholdCloseUiTask(this));
    }
}
